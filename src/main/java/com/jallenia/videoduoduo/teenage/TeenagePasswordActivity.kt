/*
 * Password-setting screen. initView reads the type extra to choose the title and hint, focuses the
 * input, and passes each edit to PasswordTextWatcher2; the back control finishes the activity.
 */
package com.jallenia.videoduoduo.teenage

import android.view.View
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenagePasswordBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ktx.immersionBar

/**
 * 设置青少年密码
 */
class TeenagePasswordActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenagePasswordBinding>() {

    // 页面类型
    var type = 0

    // 密码buffer
    var inputBuffer: String = ""

    companion object {
        /** 设置密码类型 **/
        const val TYPE_SET = 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_teenage_password
    }

    override fun initDataObserver() {}

    override fun initView() {
        immersionBar {
            autoStatusBarDarkModeEnable(true)
        }
        // 页面标题
        type = intent.getIntExtra("type", TYPE_SET)
        when (type) {
            TYPE_SET -> {
                mDataBinding.mustTitleTv.text = "设置密码"
                mDataBinding.mustDescTv.visibility = View.VISIBLE
                mDataBinding.mustDescTv.text = "请设置4位密码"
            }

            1 -> {}

            else -> {
                mDataBinding.mustTitleTv.text = "输入密码"
            }
        }

        mDataBinding.mustInputEt.requestFocus()
        // Focus is requested first; the posted task runs 500 ms later through the input's handler.
        mDataBinding.mustInputEt.postDelayed(androidx.appcompat.app.a_2(2, this), 500)

        // 返回
        mDataBinding.mustBackAny.setClickDelay(2000L) {
            finish()
        }

        mDataBinding.mustInputEt.addTextChangedListener(PasswordTextWatcher2(this))
    }

}
