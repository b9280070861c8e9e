/*
 * A plain dialog that is set up entirely in its init block. It shows the given code. Confirm
 * stores that code in MMKV under "bind_invite_code", shows a toast and dismisses. The close icon
 * dismisses without storing anything.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

/**
 * 绑定邀请码：显示安装包自带的邀请码，确认后记为当前设备已绑定的邀请码
 */
class BindInviteCodeDialog(
    private val activity: Activity,
    private val invitationCode: String
) : Dialog(activity) {

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_bind_invite_code, null)
        setContentView(view)
        view.findViewById<TextView>(R.id.tv_invite_code).text = invitationCode
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            MMKVUtil.put("bind_invite_code", invitationCode)
            ToastUtil.show("绑定成功")
            dismiss()
        }
    }

    fun showPopupWindow() {
        // Showing a dialog over a finishing activity can throw, so in that case nothing is shown.
        if (!activity.isFinishing) {
            show()
        }
    }
}
