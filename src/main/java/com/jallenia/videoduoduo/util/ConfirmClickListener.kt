/*
 * Runs a callback on click, cast by kind to either a dialog-taking function or a no-argument one;
 * only the second branch dismisses the dialog.
 */
package com.jallenia.videoduoduo.util

import android.view.View

import dialog.AppDialog

class ConfirmClickListener(
    @JvmField val callback: Function<*>,
    @JvmField val dialog: AppDialog,
    @JvmField val kind: Int
) : View.OnClickListener {
    // kind 为 0 时把弹窗交给签到回调，否则执行关闭回调并关闭弹窗
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val onSign = callback as (AppDialog) -> Unit
                onSign.invoke(dialog)
            }
            else -> {
                val onCloseByUser = callback as () -> Unit
                onCloseByUser.invoke()
                // Dismissing after the callback means the callback still sees the dialog showing.
                dialog.dismiss()
            }
        }
    }
}
