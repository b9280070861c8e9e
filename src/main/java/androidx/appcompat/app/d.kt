package androidx.appcompat.app

import android.webkit.WebSettings

/**
 * The app's WebView setting for Android 8.0 and later (placed in this package by a shrinker):
 * pages load with the Safe Browsing check.
 */
object d {
    @JvmStatic
    fun k(settings: WebSettings) {
        settings.safeBrowsingEnabled = true
    }
}
