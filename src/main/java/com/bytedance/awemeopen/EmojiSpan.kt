package com.bytedance.awemeopen

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An emoji's image in place of its "[name]" text.
 */
class EmojiSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BOTTOM)
