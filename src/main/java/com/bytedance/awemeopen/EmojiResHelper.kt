package com.bytedance.awemeopen

/**
 * The shared emoji helper; the comment rows create its one instance on first use.
 */
class EmojiResHelper {
    companion object {
        @JvmStatic
        var instance: EmojiResHelper? = null
    }
}
