package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.obtainmoney.R
import user.session.LoginHelper

/**
 * 钱包: the signed-in user's gold and balance, with the way to the withdrawal screen.
 */
class Wallet4GActivity : AppCompatActivity() {

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, Wallet4GActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_4g)
        findViewById<TextView>(R.id.tv_title).text = "钱包"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tv_withdraw).setOnClickListener {
            startActivity(Intent(this, WithdrawActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on each return, so a withdrawal made meanwhile shows here.
        val info = LoginHelper.getLoginInfo()
        findViewById<TextView>(R.id.tv_gold).text = "金币：${info?.point ?: 0}"
        findViewById<TextView>(R.id.tv_money).text = "余额：${info?.money ?: 0f}元"
    }
}
