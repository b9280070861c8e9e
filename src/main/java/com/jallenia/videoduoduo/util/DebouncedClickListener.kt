/*
 * Debounces clicks through the shared AppCommonUtils record, keyed by the hash code of the view
 * given at construction, so a click on another view always runs at once.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import callback.DialogConfirmCallback

class DebouncedClickListener(val view: View, val delayMillis: Long, val clickAction: DialogConfirmCallback<View, Unit>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentView = view
        if (currentView.hashCode() != AppCommonUtils.lastClickHash) {
            AppCommonUtils.lastClickHash = currentView.hashCode()
            AppCommonUtils.lastClickTime = System.currentTimeMillis()
            clickAction.invoke(v)
        } else {
            // Repeats on the same view need strictly more than delayMillis since the last accepted
            // click, e.g. with 500 a repeat after 400 ms is dropped and one after 501 ms runs.
            if (System.currentTimeMillis() - AppCommonUtils.lastClickTime > delayMillis) {
                AppCommonUtils.lastClickTime = System.currentTimeMillis()
                clickAction.invoke(v)
            }
        }
    }
}
