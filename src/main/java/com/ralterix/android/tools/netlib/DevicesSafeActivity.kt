/*
 * Shows a fixed layout with a status-bar-aware top bar and a back arrow that finishes the
 * activity. The companion startActivity writes a dark flag and an ad type into the launch intent.
 */
package com.ralterix.android.tools.netlib

import android.content.Context
import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.common.clickDelay

/**
 * Intent extra key for the ad type written by startActivity.
 */
private const val AD_TYPE = "ad_type"
class DevicesSafeActivity:BaseLibActivity<BaseViewModel<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_devices_safe
    }

    override fun getViewModel(): Class<BaseViewModel<*>> {
        return BaseViewModel::class.java
    }

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(darkFront)
            // ImmersionBar's titleBar adjusts rl_must_top so the top bar sits below the status
            // bar.
            titleBar(R.id.rl_must_top)
        }.init()
        findViewById<View>(R.id.iv_back).clickDelay {
            finish()
        }
    }

    companion object{
        fun startActivity(context: Context, isDarkId: Boolean? = false, adType: Int = 0){
            val intent = Intent(context, DevicesSafeActivity::class.java)
            // Because isDarkId is a nullable Boolean, putExtra takes the Serializable overload,
            // and a null value is still written under "darkID".
            intent.putExtra("darkID", isDarkId)
            intent.putExtra(AD_TYPE, adType)
            context.startActivity(intent)
        }
    }
}
