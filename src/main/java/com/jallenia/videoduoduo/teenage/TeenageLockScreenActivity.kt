/*
 * Locks the app behind a guardian password when teenage-mode use is restricted. The intent's type
 * extra chooses the message: TYPE_DAILY_LIMIT, which is also the default when the extra is
 * missing, shows the daily watch-time text, and any other value shows the restricted-hours text.
 * Typing is handled by PasswordTextWatcher, and back presses are swallowed. The screen listens to
 * TeenageModeUtils from initView until onDestroy and finishes when onLimitReached fires.
 */
package com.jallenia.videoduoduo.teenage

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenageLockScreenBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.gyf.immersionbar.ImmersionBar
import toast.ToastUtil

class TeenageLockScreenActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenageLockScreenBinding>(),
    TeenageModeListener {
    override fun getLayoutId(): Int = R.layout.activity_teenage_lock_screen

    override fun initDataObserver() {

    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        val type = intent.getIntExtra("type", TYPE_DAILY_LIMIT)

        dataBinding.mustTipsTv.text = when (type){
            TYPE_DAILY_LIMIT -> {
                "您已累计观看40分钟，今日无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。"
            }
            else -> {
                "您现在正在禁止使用时间段内，无法继续使用。如需继续使用，可由监护人输入密码。请合理安排时间。"
            }
        }

        // The field gets focus before the delayed toggle, so the keyboard that SHOW_FORCED opens
        // after 500 ms types straight into it without a tap.
        dataBinding.mustInputEt.requestFocus()
        // 延迟弹出软键盘
        dataBinding.mustInputEt.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }, 500L)
        TeenageModeUtils.addListener(this)
        dataBinding.mustInputEt.addTextChangedListener(PasswordTextWatcher(this))
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun onDestroy() {
        super.onDestroy()
        TeenageModeUtils.removeListener(this)
    }

    /**
     * Mode changes are ignored here; nothing on this screen reacts to them.
     */
    override fun onModeChanged(enabled: Boolean) {

    }

    /**
     * On this screen the callback means the restricted period is over, as the toast says, so the
     * lock lifts by finishing.
     */
    override fun onLimitReached() {
        // 限制时间范围已过
        ToastUtil.show("已离开禁止使用时间段")
        finish()
    }

    companion object {
        /**
         * 0 marks the daily watch-time limit; every other type value falls through to the
         * restricted-hours message.
         */
        const val TYPE_DAILY_LIMIT = 0
    }
}
