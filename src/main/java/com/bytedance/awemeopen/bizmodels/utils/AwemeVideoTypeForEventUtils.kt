package com.bytedance.awemeopen.bizmodels.utils

/**
 * The kinds of item the events tell apart.
 */
object AwemeVideoTypeForEventUtils {
    enum class AwemeType {
        PICTURE,
        LONG_VIDEO,
        SHORT_VIDEO,
    }
}
