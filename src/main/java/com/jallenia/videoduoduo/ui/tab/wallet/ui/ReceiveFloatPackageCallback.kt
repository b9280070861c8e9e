/*
 * After a successful floating-package receive, stores the receive time and a cooldown of 600 for
 * the tapped view. It then shows the countdown label and the gold dialog, and runs the limit
 * action when no further receive is allowed.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.DateUtil2

class ReceiveFloatPackageCallback(
    private val floatView: TextView,
    private val fragment: HotVideoEarnFragment,
    private val onReceiveLimit: Function0<Unit>
) : (LimitReceivePointBean) -> Unit {
    override fun invoke(receiveLimitBean: LimitReceivePointBean) {
        // The when matches by equality against the bound views, so a view that is none of the
        // three stores nothing.
        when (floatView) {
            fragment.mDataBinding.tvFloatA -> {
                MMKVUtil.put("float_package_last_receive_time_a", System.currentTimeMillis())
                MMKVUtil.put("float_package_cool_down_time_a", 600L)
            }
            fragment.mDataBinding.tvFloatB -> {
                MMKVUtil.put("float_package_last_receive_time_b", System.currentTimeMillis())
                MMKVUtil.put("float_package_cool_down_time_b", 600L)
            }
            fragment.mDataBinding.tvFloatC -> {
                MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", System.currentTimeMillis())
                MMKVUtil.put("float_package_cool_down_time_c", 600L)
            }
        }

        // Every branch stores the same 600 cooldown, so the label uses that value directly.
        floatView.text = "看视频".plus(DateUtil2.formatDuration(600L))
        fragment.showGetGoldDialog(receiveLimitBean.pointInfo)
        // A false nextReceive means this receive was the last one allowed.
        if (!receiveLimitBean.nextReceive) {
            onReceiveLimit()
        }
    }
}
