/*
 * Requests a floating-package reward from the view model and wires in callbacks for success and
 * for reaching the receive limit.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.util.PointDiscountUtil

class HandleReceiveFloatPackageAction(
    private val fragment: HotVideoEarnFragment,
    private val floatView: TextView
) : Function0<Unit> {
    override fun invoke() {
        // Math.random() is in [0,1), so the base is 1500 to 1999 before it goes to
        // PointDiscountUtil with 6.
        val points = PointDiscountUtil.applyPointDiscount((Math.random() * 500 + 1500).toInt(), 6)
        // One limit action is shared by the failure and success callbacks
        val onReceiveLimit = OnReceiveLimitAction(fragment)
        fragment.mViewModel.receiveFloatPackagePoint(
            points,
            ReceiveLimitCallback(onReceiveLimit),
            ReceiveFloatPackageCallback(floatView, fragment, onReceiveLimit)
        )
    }
}
