package com.jallenia.videoduoduo.util

import android.view.View

/**
 * The Java-style name of View.setClickDelay: a click listener that skips repeated clicks within
 * delayMillis (see DebouncedClickListener).
 */
object ClickHelper {
    fun setClickDelay(view: View, delayMillis: Long, onClick: (View) -> Unit) {
        view.setClickDelay(delayMillis) { onClick(it) }
    }
}

/** setClickDelay called with the view as its first argument. */
fun setClickDelay(view: View, time: Long, onClick: (View) -> Unit) = view.setClickDelay(time, onClick)
