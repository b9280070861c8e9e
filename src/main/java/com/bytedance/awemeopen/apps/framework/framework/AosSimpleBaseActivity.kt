package com.bytedance.awemeopen.apps.framework.framework

import android.os.Bundle

/**
 * An AosBaseActivity with the plain AosViewModel and every step of the fixed onCreate order left
 * open: a page overrides only the steps it uses (usually layoutRes and onBind).
 */
abstract class AosSimpleBaseActivity : AosBaseActivity<AosViewModel>() {

    override fun viewModelClass(): Class<AosViewModel> = AosViewModel::class.java

    override fun initView() {
    }

    override fun parseArguments(savedInstanceState: Bundle?) {
    }

    override fun onAttached() {
    }

    override fun onDetached() {
    }

    override fun onBind() {
    }

    override fun onUnBind() {
    }
}
