/*
 * Shows the signed-in user's invite code and copies it to the clipboard when the button is tapped.
 * Other activities come here through newInstance.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.obtainmoney.R
import toast.ToastUtil
import user.session.LoginHelper

/**
 * 我的邀请：显示当前用户的邀请码，可复制分享
 */
class MyInvitationActivity : AppCompatActivity() {

    companion object {
        fun newInstance(activity: Activity) {
            activity.startActivity(Intent(activity, MyInvitationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invitation)
        findViewById<TextView>(R.id.tv_title).text = "我的邀请"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }

        // Read once in onCreate. With no login info, or no code in it, the label ends empty after
        // the colon.
        val inviteCode = LoginHelper.getLoginInfo()?.inviteCode
        findViewById<TextView>(R.id.tv_invite_code).text = "邀请码：${inviteCode ?: ""}"
        findViewById<View>(R.id.btn_invite).setOnClickListener {
            // Copies the bare code captured above, without the label's prefix. The first argument
            // is only the clip's description.
            val clipData = ClipData.newPlainText("label", inviteCode)
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            ToastUtil.show("复制成功")
        }
    }
}
