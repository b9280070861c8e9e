/*
 * Handles a successful float-package claim. It uses object identity to tell which of the three
 * float views was tapped, stores that view's claim time and a cooldown value of 600 in MMKV,
 * resets the label, and shows the gold dialog. If the result disallows another claim, it runs
 * onReceiveLimit.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.widget.TextView
import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.util.DateUtil2
import com.jallenia.videoduoduo.util.MMKVUtil

internal class FloatPackageReceiveHandler(
    private val floatView: TextView,
    private val fragment: WalletFragment,
    private val onReceiveLimit: () -> Unit
) : (LimitReceivePointBean) -> Unit {
    override fun invoke(bean: LimitReceivePointBean) {
        // Record the receive time and cooldown of the float package that was clicked
        if (floatView === fragment.mDataBinding.tvFloatA) {
            MMKVUtil.put("float_package_last_receive_time_a", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_a", 10 * 60L)
        } else if (floatView === fragment.mDataBinding.tvFloatB) {
            MMKVUtil.put("float_package_last_receive_time_b", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_b", 10 * 60L)
        } else if (floatView === fragment.mDataBinding.tvFloatC) {
            MMKVUtil.put("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c", System.currentTimeMillis())
            MMKVUtil.put("float_package_cool_down_time_c", 10 * 60L)
        }
        // The label uses the same 10 * 60 value as the stored cooldown, so change both together.
        floatView.text = "\u770b\u89c6\u9891" + DateUtil2.TimeUtils.formatDuration((10 * 60).toLong())
        fragment.showGetGoldDialog(bean.pointInfo)
        // ShowFloatPackageAction passes HideFloatViewsAction in as onReceiveLimit.
        if (!bean.nextReceive) onReceiveLimit()
    }
}
