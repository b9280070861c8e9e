/*
 * Click handler that ignores the clicked view and simply runs onReceive.
 */
package com.jallenia.videoduoduo.util

import android.view.View

private class DoubleNewUserPackageClick(
    private val onReceive: () -> Unit
) : (View) -> Unit {
    override fun invoke(it: View) {
        onReceive()
    }
}
