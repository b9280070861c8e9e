/*
 * Builds the reward-side settings screen, which shows the version, the channel and the user's
 * invite code. The logout and unregister rows are shown only when the "bind_mobile" key holds 1 or
 * LoginHelper.isWxBound() is true. initView sets up the bars and texts, wires the click listeners
 * and registers the activity with TeenageModeUtils; onDestroy removes it again. While registered,
 * onModeChanged keeps the tv_status label in step with the teenage mode. initDataObserver watches
 * logoutState: when it turns true, the activity posts a LoginSuccessEvent with status -1 and
 * closes.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import app.events.LoginSuccessEvent
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySettingRewardBinding
import com.jallenia.videoduoduo.dialog.ButtonClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.teenage.TeenageModeListener
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import user.session.LoginHelper
import com.gyf.immersionbar.ImmersionBar

/**

 * 设置
 */
class  RewardSettingActivity  : BaseActivity<SettingViewModel, ActivitySettingRewardBinding>(), TeenageModeListener {
    override fun getLayoutId(): Int = R.layout.activity_setting_reward

    companion object {
        const val resultCode = 0
    }

    override fun initDataObserver() {
        // Observing with this activity as lifecycle owner limits delivery to the activity's active
        // lifetime.
        mViewModel.logoutState.observe(this, Observer{
            if (it!!) {
                // The event is posted before finish(), so subscribers learn of the logout, marked
                // by status -1, even as this screen closes.
                EventBus.getDefault().post(LoginSuccessEvent(status = -1))
                finish()
            }
        })

    }
    override fun onLimitReached() {

    }
    /**
     * TeenageModeUtils calls this while the activity is registered; the ?. call skips the update
     * if the layout has no tv_status.
     */
    override fun onModeChanged(isEnabled: Boolean) {
        // 可根据模式更新 UI
        findViewById<android.widget.TextView>(R.id.tv_status)?.text =
            if (isEnabled) "已开启" else "未开启"
    }
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The builder collects settings and applies them only in init(), so every change to
        // barParams must come before init().
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        // Status bar and navigation bar both take the white color
        val barColor = ContextCompat.getColor(this, R.color.white)
        // Writing straight into barParams sets both bar colors at once, for example white for
        // both, instead of chaining separate builder calls.
        val barParams = immersionBar.barParams
        barParams.statusBarColor = barColor
        barParams.navigationBarColor = barColor
        // A dark font keeps status bar icons readable on the white bar.
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        findViewById<android.widget.TextView>(R.id.tv_title).text = "设置"
        val info = LoginHelper.getLoginInfo()
        val inviteCode = info?.inviteCode

        dataBinding.versionMustText.text = AppConfig2.versionName + " " + AppConfig2.adSdkVersion
        dataBinding.channelMustText.text = AppConfig2.channel
        // When getLoginInfo() returns null, inviteCode is null and toString() shows the text
        // "null".
        dataBinding.versionCodeText.text = inviteCode.toString() + ""
        // Both rows start hidden and are shown only for a bound account; a missing "bind_mobile"
        // key reads as 0.
        dataBinding.logoutLayout.visibility = View.GONE
        dataBinding.unregisterLayout.visibility = View.GONE
        if (MMKVUtil.get("bind_mobile", 0) == 1 || LoginHelper.isWxBound()) {

            dataBinding.logoutLayout.visibility = View.VISIBLE
            dataBinding.unregisterLayout.visibility = View.VISIBLE

        }
        // The back icon is looked up inside the title bar binding's root rather than across the
        // whole window.
        dataBinding.titleBar.root.findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            NavigationClickListener(2, this)
        )
        dataBinding.logoutLayout.setOnClickListener(
            ButtonClickListener(2, this)
        )
        dataBinding.unregisterLayout.setOnClickListener(
            RewardCancelClickListener(this)
        )
        // The teenage mode row may be absent from this layout; ?. then attaches nothing.
        findViewById<android.view.View?>(R.id.ll_young)?.setOnClickListener(
            IntClickListener(this, 0)
        )

        val extraInfoLayout = dataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)
        extraInfoLayout?.let {
            // The mediator runs in lifecycleScope and calls the lambda for a chosen item; items
            // whose link is null do nothing.
            ExtraInfoLayoutMediator(it).attach(
                lifecycleScope, AppConfig2.projectId, AppConfig2.appClient
            ) { item ->
                //说明条目携带了link信息
                item.link?.run {
                    val intent = Intent(this@RewardSettingActivity, WebViewActivity::class.java)
                    // WebViewActivity receives the link under the "url" extra.
                    intent.putExtra("url", this)
                    startActivity(intent)
                }
            }
        }
        // Registering here must be matched by removeListener in onDestroy.
        TeenageModeUtils.addListener(this)
        // 初始化显示
        findViewById<android.widget.TextView>(R.id.tv_status)?.text =
            if (TeenageModeUtils.manager.modeEnabled) "已开启" else "未开启"
        }
    override fun onDestroy() {
        super.onDestroy()
        // This removal stops onModeChanged from reaching the activity once it is destroyed.
        TeenageModeUtils.removeListener(this)
    }




}
