/*
 * Shows a static screen whose only behavior is to style the status bar around the top bar and to
 * close when the back icon is tapped. Callers open it through the companion starter, which packs a
 * dark-mode flag and an ad type into the intent extras. Nothing in this class reads those extras
 * back.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

class WiFiSafeActivity : BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId() = R.layout.activity_wifi_safe

    override fun getViewModel() = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            titleBar(R.id.rl_must_top)
            init()
        }
        val ivBack: View = findViewById(R.id.iv_back)
        ivBack.clickDelay {
            finish()
        }
    }

    companion object {
        //获取广告类型
        private const val AD_TYPE = "ad_type"

        /**
         * darkId is nullable and defaults to false, and adType defaults to 0. Both values go into
         * the extras unchanged under "darkID" and AD_TYPE.
         */
        fun startActivity(
            context: Context,
            darkId: Boolean? = false,
            adType: Int = 0,
        ) {
            val intent = Intent(context, WiFiSafeActivity::class.java).apply {
                putExtra("darkID", darkId)
                putExtra(AD_TYPE, adType)
            }
            context.startActivity(intent)
        }
    }

    override fun loadData() {
        super.loadData()

    }
}
