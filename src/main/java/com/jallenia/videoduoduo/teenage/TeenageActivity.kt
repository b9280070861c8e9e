/*
 * Shows whether teenage mode is on and sends the user to TeenagePasswordActivity to change it.
 * initView copies TeenageModeUtils.manager.modeEnabled into teenageModeEnabled, sets both labels
 * from that copy and registers this screen as a mode listener. onModeChanged and onResume each
 * compare the current mode with that copy and finish the activity when they differ, so the labels
 * are never left stale. The listener is removed again in onDestroy.
 */
package com.jallenia.videoduoduo.teenage

import android.content.Intent
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenageBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ImmersionBar

class TeenageActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenageBinding>(), TeenageModeListener {
    override fun getLayoutId(): Int = R.layout.activity_teenage

    /**
     * Mode as it was read in initView; later checks compare against it to detect a change made on
     * the password screen.
     */
    private var teenageModeEnabled: Boolean = false

    override fun initDataObserver() {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        teenageModeEnabled = TeenageModeUtils.manager.modeEnabled
        if (teenageModeEnabled){
            dataBinding.mustStateTv.text = "青少年模式已开启"
            dataBinding.mustTeenageTv.text = "关闭青少年模式"
        }else{
            dataBinding.mustStateTv.text = "青少年模式未开启"
            dataBinding.mustTeenageTv.text = "开启青少年模式"
        }
        TeenageModeUtils.addListener(this)
        dataBinding.mustBackAny.setClickDelay (time = 2000){
            finish()
        }
        dataBinding.mustTeenageAny.setClickDelay (time = 2000){
            // Type code passed to the password screen: 2 when the mode is on, 1 when it is off but
            // a password is already stored, 0 when it is off with no password; e.g. mode off with
            // a non-empty password gives 1.
            val type = when {
                teenageModeEnabled -> 2
                TeenageModeUtils.manager.password.isNotEmpty() -> 1
                else -> 0
            }
            val intent = Intent(this, TeenagePasswordActivity::class.java)
            intent.putExtra("type", type)
            startActivity(intent)
        }
    }

    override fun onModeChanged(enabled: Boolean) {
        if (enabled != teenageModeEnabled){
            finish()
        }
    }

    override fun onLimitReached() {

    }

    override fun onDestroy() {
        super.onDestroy()
        TeenageModeUtils.removeListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Covers a change made while this screen was paused; finishing instead of relabelling
        // means the screen is read fresh the next time it opens.
        if (TeenageModeUtils.manager.modeEnabled != teenageModeEnabled){
            finish()
        }
    }
}
