/*
 * Adapts a plain function into a global layout listener that calls it on every layout pass.
 */
package com.ralterix.android.ad.utils

import android.view.ViewTreeObserver

class GlobalLayoutCallback(private val callback: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        callback.invoke()
    }
}
