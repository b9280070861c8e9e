/*
 * Wraps a reward callback and its dialog as a zero-argument function that runs the callback first
 * and then dismisses the dialog.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog

internal class DoubleShakeRewardDismissAction(
    private val onReward: () -> Unit,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        onReward()
        dialog.dismiss()
    }
}
