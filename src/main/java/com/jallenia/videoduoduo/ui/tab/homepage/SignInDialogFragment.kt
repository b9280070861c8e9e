/*
 * Inflates dialog_sign_in, shows the signed-day count from PointInfoHolder and signs in when
 * confirm is tapped. The request runs in lifecycleScope on the IO dispatcher. handleSignInResult
 * then picks one of two callbacks, and each of them toasts and closes the dialog. A thrown error
 * keeps the dialog open for another try.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.handleSignInResult
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.signIn
import com.jallenia.videoduoduo.util.PointInfoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toast.ToastUtil

/**
 * Today's sign-in: shows the run of days signed and signs in on the server on confirm (the reward,
 * record and SignSuccessEvent come from handleSignInResult), then closes.
 */
class SignInDialogFragment : AppCompatDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_sign_in, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_sign_days).text =
            "已连续签到${PointInfoHolder.continuityDays}天"
        view.findViewById<View>(R.id.iv_sign_close).setOnClickListener { dismiss() }
        val confirm = view.findViewById<TextView>(R.id.tv_sign_confirm)
        confirm.setOnClickListener {
            // Blocks repeat taps while a request is out; only the failure branch enables it again.
            confirm.isEnabled = false
            lifecycleScope.launch {
                // runCatching turns a thrown network error into onFailure instead of a crash.
                val result = runCatching { withContext(Dispatchers.IO) { signIn() } }
                result.onSuccess {
                    handleSignInResult(it, { data ->
                        ToastUtil.show("签到成功，金币+${data.receivePoint}")
                        // dismissAllowingStateLoss is used because the reply may come after state
                        // is saved, when plain dismiss would throw.
                        dismissAllowingStateLoss()
                    }, {
                        ToastUtil.show("今日已签到")
                        dismissAllowingStateLoss()
                    })
                }.onFailure {
                    ToastUtil.show("当前网络不稳定，请重新操作")
                    confirm.isEnabled = true
                }
            }
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, "SignInDialogFragment")
    }
}
