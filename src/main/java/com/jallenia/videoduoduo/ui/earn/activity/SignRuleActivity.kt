/*
 * Shows a static rules page. initView sets up the immersive title bar with dark status-bar text,
 * sets the title and wires the back button. No data is observed or loaded.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.widget.ImageView
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySignRuleBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.SignViewModel
import com.gyf.immersionbar.ImmersionBar

/**
 * 活动规则
 */
class SignRuleActivity : BaseActivity<SignViewModel, ActivitySignRuleBinding>() {
    override fun getLayoutId() = R.layout.activity_sign_rule
    override fun initDataObserver() {
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        // Here the title bar is passed by view id rather than as a found view.
        immersionBar.titleBar(R.id.title_bar)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "活动规则"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(WalletClickListener(0, this))
    }

    companion object {
        const val defaultPosition = 0

    }
}
