package com.jallenia.videoduoduo.util

import android.view.View

/**
 * The Java-style name of View.setClickDelay: a click listener that skips repeated clicks on the
 * same view within delayMillis.
 */
object ClickHelper {
    fun setClickDelay(view: View, delayMillis: Long, onClick: (View) -> Unit) {
        view.setClickDelay(delayMillis) { onClick(it) }
    }
}
