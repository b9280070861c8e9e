package com.bytedance.awemeopen

/**
 * The last follow prompt shown and when, shared by every profile follow button, so the same text
 * is not toasted again within two seconds.
 */
object ToastThrottle {
    var lastText: String? = null
    var lastShowTime: Long = 0
}
