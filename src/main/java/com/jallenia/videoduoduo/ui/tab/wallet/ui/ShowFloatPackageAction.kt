/*
 * Starts a float-package claim. It picks a random base point, discounts it, and asks the view
 * model to claim the result, with one HideFloatViewsAction wired into both the limit callback and
 * the success handler.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.util.PointDiscountUtil

internal class ShowFloatPackageAction(
    private val fragment: WalletFragment,
    private val floatView: TextView
) : () -> Unit {
    override fun invoke() {
        // Random base point in [1500, 2000)
        val originalPoint = (1500 + (500 * Math.random()).toInt())
        // For example, Math.random() returning 0.5 gives 1500 + 250 = 1750 before the discount
        // with argument 6 is applied.
        val point = PointDiscountUtil.applyPointDiscount(originalPoint, 6)
        // A single instance is shared so both paths hide the same views and write the same
        // timestamp key.
        val onReceiveLimit = HideFloatViewsAction(fragment)
        fragment.mViewModel.receiveFloatPackagePoint(
            point,
            ReceiveLimitCallback(onReceiveLimit),
            FloatPackageReceiveHandler(floatView, fragment, onReceiveLimit)
        )
    }
}
