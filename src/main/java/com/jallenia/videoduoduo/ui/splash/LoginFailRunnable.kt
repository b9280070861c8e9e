/*
 * Runs on the UI thread after a failed tourist login. It first closes any dialog still held in
 * a_2.b, then shows the login-fail dialog. That dialog's callback stores a new loading dialog in
 * a_2.b and calls checkToken on the activity to try again. The splash activities clear the same
 * a_2.b slot in onDestroy.
 */
package com.jallenia.videoduoduo.ui.splash

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.bytedance.apm.common.utility.a_2
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil
import dialog.AppDialog as CommonDialog

class LoginFailRunnable(private val activity: SplashLoginActivity ) : Runnable{
    override fun run() {
        // Dismiss and drop the previous dialog first, so two dialogs never stack and the old
        // reference is not reused.
        a_2.b?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        a_2.b = null
        DialogHelper.showLoginFailDialog(activity){
            a_2.b = CommonDialog(activity)
            val inflater = LayoutInflater.from(activity)
            val contentView = inflater.inflate(R.layout.dialog_loading, null)

            val textView = contentView.findViewById<TextView>(R.id.tipTextView)
            textView.text = "加载中"

            a_2.b?.setCancelable(true)
            a_2.b?.setCanceledOnTouchOutside(false) // 非取消点击外部

            a_2.b?.setContentView(contentView)

            // A zero dim amount leaves the screen behind the loading dialog undimmed.
            a_2.b?.dimAmount = 0.0f
            a_2.b?.show()
            val token = MMKVUtil["token", ""] as String
            LogHelper.logError("--------------------->token stored: ${!TextUtils.isEmpty(token)}")
            // With no stored token the loading dialog is closed and a toast is shown. checkToken
            // still runs below, and with an empty token it starts another login.
            if (TextUtils.isEmpty(token)) {
                a_2.b?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                a_2.b = null
                ToastUtil.showToast("当前网络环境欠佳，请重新选择")
            }
            activity.checkToken()

        }

    }
}
