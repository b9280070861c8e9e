package com.jallenia.videoduoduo.ui.other.activity

import android.view.View
import toast.ToastUtil

/**
 * The 兑换 button of the lucky draw: tells how many of the 100 phone fragments are collected.
 * The view must sit in a LuckActivity.
 */
class ExchangeClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = v.context as LuckActivity
        val collected = activity.luckBean?.mobileFragment ?: 0
        if (collected < 100) {
            ToastUtil.show("已收集手机碎片${collected}/100，集齐即可兑换")
        } else {
            ToastUtil.show("手机碎片已集齐")
        }
    }
}
