/*
 * Hosts a ShortVideoFragment in teenage mode and keeps the user there until the mode is turned
 * off. initDataObserver initializes the Douyin SDK only while TeenageModeUtils.initialized is
 * still false. It adds the fragment only when the container is empty, so recreating the activity
 * does not stack a second copy. initView runs a one-node workflow holding an InterstitialNode; its
 * completion lambda calls onClose, which sets the initialized flag and turns on isTiming. The back
 * button opens the password screen with type 2, and onResume switches to MainActivity once the
 * mode is off.
 */
package com.jallenia.videoduoduo.teenage

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.welvevan.WelveVanCallback
import app.welvevan.NextStep
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivityTeenageFilmBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.util.DouyinSdkHelper
import com.jallenia.videoduoduo.util.setClickDelay
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.workflow.InterstitialNode
import com.ralterix.android.ad.workflow.NodeWorkFlow
import toast.ToastUtil

class TeenageFilmActivity : AdBaseActivity<BaseViewModel<*>, ActivityTeenageFilmBinding>(),
    WelveVanCallback {
    override fun getLayoutId(): Int = R.layout.activity_teenage_film
    /**
     * Elapsed-realtime milliseconds of the press that last showed the exit toast; 0 means there
     * has been no press yet.
     */
    private var lastBackPressTime = 0L // 记录上次按返回键的时间

    override fun initDataObserver() {
        if (!TeenageModeUtils.initialized){
            DouyinSdkHelper.INSTANCE.initSdk(application) // 初始化抖音
        }
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fl_content,
                    ShortVideoFragment().apply {
                        arguments = Bundle().apply {
                            // The "mode" flag set to true is the only argument this screen hands
                            // to ShortVideoFragment.
                            putBoolean("mode",true)
                        }
                    })
                .commit()
        }
    }

    override fun initView() {
        buildList {// 数据流
            add(InterstitialNode(this@TeenageFilmActivity))
        }.let { workflow ->// 流程管理 Node

            NodeWorkFlow(workflow){
                // onClose runs only through this lambda, so the initialized flag and isTiming
                // depend on the workflow reaching its end.
                onClose()
            }.start2()
        }

        dataBinding.mustBackAny.setClickDelay(time = 2000){
            val intent = Intent(this, TeenagePasswordActivity::class.java)
            // Type 2 is the same code TeenageActivity sends while the mode is on.
            intent.putExtra("type", 2)
            startActivity(intent)
        }

        // 初始化状态栏
        ImmersionBar.with(this)
            .titleBar(com.kwad.sdk.R.id.title)
            .init()
    }

    override fun onResult(
        displayUtils: PrivacyDialogHandler,
        enabled: Boolean
    ) {

    }

    override fun onClose() {
        TeenageModeUtils.initialized = true
        // isTiming is written only when it is false, so a repeated close leaves a value that is
        // already true untouched.
        if (!TeenageModeUtils.manager.isTiming) {
            TeenageModeUtils.manager.isTiming = true
        }
    }

    override fun showSplash(callback: NextStep) {}
    override fun showInterstitial(callback: NextStep) {}

    /**
     * 拦截返回键，连续点击两次退出
     */
    override fun onBackPressed() {
        val currentTime = SystemClock.elapsedRealtime()

        // Traced from 0: a press at 5000 ms shows the toast, and a second press at 6500 ms (1500
        // apart) finishes. A second press at 7500 ms (2500 apart) shows the toast again and
        // restarts the window; presses exactly 2000 apart also finish.
        if (currentTime - lastBackPressTime > 2000L) {
            ToastUtil.show("再按一次退出应用")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen returns, e.g. after the password screen has turned the mode
        // off, so the user lands on MainActivity instead of an empty back stack.
        if (!TeenageModeUtils.manager.modeEnabled){
            startActivity(Intent(this@TeenageFilmActivity,MainActivity::class.java))
            finish()
        }
    }
}
