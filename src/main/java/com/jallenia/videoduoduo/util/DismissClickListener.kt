/*
 * Dismisses the given dialog on click; both kind branches do the same.
 */
package com.jallenia.videoduoduo.util

import android.view.View

import dialog.AppDialog

class DismissClickListener(@JvmField val dialog: AppDialog, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
