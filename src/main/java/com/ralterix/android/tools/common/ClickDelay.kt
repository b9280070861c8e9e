package com.ralterix.android.tools.common

import android.view.View

/** Click listener that ignores clicks on this view that come within time ms of the last one taken. */
fun <T : View> T.clickDelay(time: Long = 500, block: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= time) {
            last = now
            block(this)
        }
    }
}
