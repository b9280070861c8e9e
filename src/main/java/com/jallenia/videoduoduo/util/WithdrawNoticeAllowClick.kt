/*
 * Click handler that forwards the view given at construction, not the clicked one, to
 * onAllowClick.
 */
package com.jallenia.videoduoduo.util

import android.view.View

private class WithdrawNoticeAllowClick(
    private val onAllowClick: (View) -> Unit,
    private val view: View
) : (View) -> Unit {
    override fun invoke(it: View) {
        onAllowClick(view)
    }
}
