/*
 * Zero-argument function that calls the reward callback and only then dismisses the given dialog.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog

internal class ShakeRedRewardDismissAction(
    private val onReward: () -> Unit,
    private val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        onReward()
        dialog.dismiss()
    }
}
