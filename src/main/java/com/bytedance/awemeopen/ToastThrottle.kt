package com.bytedance.awemeopen

/**
 * The last toast text that the collect results showed and when, so the same text is not shown
 * again within two seconds.
 */
object ToastThrottle {
    var lastText: String? = null
    var lastShowTime = 0L
}
