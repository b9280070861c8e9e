/*
 * Runs a timed red-packet rain screen: the falling view starts at once, and a nine-second
 * countdown then requests the reward from the view model. A successful reward is saved as a gold
 * record and shown in a dialog. The dialog either plays a reward video and then restarts the rain,
 * or opens the draw screen. Shake info is loaded up front so its count is ready for that dialog.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.GoldRecordBean
import com.jallenia.videoduoduo.databinding.ActivityRedRainBinding
import com.jallenia.videoduoduo.ui.earn.viewmodel.RedRainViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.weight.FallingSurfaceView
import com.didichuxing.doraemonkit.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedRainActivity : AdBaseActivity<RedRainViewModel, ActivityRedRainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_red_rain

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(findViewById<View>(R.id.title_bar))
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "红包雨"
        // start the falling red packets
        val redRainView: FallingSurfaceView = dataBinding.redRainView
        redRainView.startTime = System.currentTimeMillis()
        redRainView.running = true
        // Launched in lifecycleScope, so leaving the screen cancels the countdown before any
        // reward request is made; each label update hops to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            // count down from 9 to 1, then claim the reward
            for (i in 9 downTo 1) {
                withContext(Dispatchers.Main) {
                    dataBinding.tvTime.text = "$i"
                }
                delay(1000)
            }
            // The callbacks may arrive off the main thread, so each switches to Main before
            // touching UI.
            viewModel.redRainReward({
                this@RedRainActivity.launch(Dispatchers.Main) {
                    ToastUtils.showShort("请求错误，请检查网络")
                }
            },{
                // The points are recorded locally under type 7 before the dialog appears.
                GoldRecordBean().saveGoldRecordByOther(it.receivePoint,7)
                this@RedRainActivity.launch(Dispatchers.Main) {
                    // The count falls back to 0 if shake info has not loaded yet.
                    DialogHelper.showRedRainGoldDialog(this@RedRainActivity,it,viewModel.shakeInfo.value?.count?:0,{
                        it.dismiss()
                        // A new rain starts, replacing this screen, only once the video grants its
                        // reward.
                        startRewardVideoAD(onReward = {
                            startActivity(Intent(this@RedRainActivity,RedRainActivity::class.java))
                            finish()
                        })
                    },{
                        // This screen stays open beneath the draw screen.
                        startActivity(Intent(this@RedRainActivity, DrawActivity::class.java))

                    })
                }

            })

        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

    }


    override fun initDataObserver() {
        viewModel.shakeInfo.observe(this, Observer {
            it.status
        })
    }

    override fun loadData() {
        viewModel.initShakeInfo()
    }

}
