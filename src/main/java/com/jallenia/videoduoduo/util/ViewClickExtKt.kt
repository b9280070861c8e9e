/*
 * Installs a DebouncedClickListener, replacing any earlier click listener on the view.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import callback.DialogConfirmCallback

fun View.setClickDelay(time: Long, clickAction: DialogConfirmCallback<View, Unit>) {
    setOnClickListener(DebouncedClickListener(this, time, clickAction))
}
