package com.bytedance.awemeopen

import java.util.regex.Pattern

/**
 * Finds emoji names ("[name]") in a text.
 */
object EmojiTextHelper {
    @JvmField
    val EMOJI_PATTERN: Pattern = Pattern.compile("\\[[^\\[\\]]+]")
}
