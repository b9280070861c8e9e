/*
 * Once the floating-package receive limit is reached, stores the current time under
 * float_package_reached_max_time and hides all three floating views.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.jallenia.videoduoduo.util.MMKVUtil

class OnReceiveLimitAction(
    private val fragment: HotVideoEarnFragment
) : Function0<Unit> {
    override fun invoke() {
        MMKVUtil.put("float_package_reached_max_time", System.currentTimeMillis())
        fragment.mDataBinding.tvFloatA.visibility = View.GONE
        fragment.mDataBinding.tvFloatB.visibility = View.GONE
        fragment.mDataBinding.tvFloatC.visibility = View.GONE
    }
}
