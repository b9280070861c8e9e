package com.bytedance.awemeopen

import android.util.Size

/**
 * Gives the size that a video is scaled to fit.
 */
interface SizeSource {
    fun getSize(): Size
}
