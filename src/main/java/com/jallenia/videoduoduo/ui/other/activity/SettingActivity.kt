/*
 * Builds the main settings screen. A single line shows the version, SDK version, invite code and
 * channel. The logout and unregister rows appear only when "bind_mobile" is 1 or
 * LoginHelper.isWxBound() is true. The push switch starts from the stored "switchPushStatus"
 * value. Rows for about, rating, system and app settings, downloads, logout, teenage mode and
 * unregister each get their own listener, which is built with this activity. The activity
 * registers with TeenageModeUtils in initView and unregisters in onDestroy. When logoutState turns
 * true, it posts a LoginSuccessEvent with status -1 and finishes.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import org.greenrobot.eventbus.EventBus
import app.events.LoginSuccessEvent
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySettingBinding
import com.jallenia.videoduoduo.teenage.TeenageModeListener
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.ToolClickListener
import com.jallenia.videoduoduo.ui.earn.activity.ViewActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.WalletClickListener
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
class  SettingActivity  : AdBaseActivity<SettingViewModel, ActivitySettingBinding>(), TeenageModeListener {
    override fun getLayoutId(): Int = R.layout.activity_setting

    companion object {
        const val resultCode = 0
    }

    override fun initDataObserver() {
        // This observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active.
        mViewModel.logoutState.observe(this, Observer{
            if (it!!) {
                // Status -1 marks a logout to subscribers; it is posted before finish() closes the
                // screen.
                EventBus.getDefault().post(LoginSuccessEvent(status = -1))
                finish()
            }
        })

    }
    override fun onLimitReached() {

    }
    override fun onModeChanged(isEnabled: Boolean) {
        // 可根据模式更新 UI
        findViewById<android.widget.TextView>(R.id.tv_status)?.text =
            if (isEnabled) "已开启" else "未开启"
    }
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Unlike the reward screen, no bar colors are set here; only the title bar spacing and the
        // dark status bar font are applied.
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .statusBarDarkFont(true)
            .init()

        // The label reads "Settings".
        findViewById<android.widget.TextView>(R.id.tv_title).text = "设置"
        val info = LoginHelper.getLoginInfo()
        val inviteCode = info?.inviteCode


        // 初始化显示
        findViewById<android.widget.TextView>(R.id.tv_status)?.text =
            if (TeenageModeUtils.manager.modeEnabled) "已开启" else "未开启"
        // The space in "R.id. ll_about" is valid Kotlin; ?. skips layouts without this row.
        findViewById<android.view.View?>(R.id. ll_about)?.setOnClickListener(
            MultiClickListener(0, this)
        )
        findViewById<android.view.View?>(R.id. ll_good)?.setOnClickListener(
            SettingClickListener(this)
        )
        // With versionName V, adSdkVersion S, a null invite code and channel C, this shows "版本号V S
        // null C".
        dataBinding.tvVersion.text =
            "版本号" + AppConfig2.versionName + " " + AppConfig2.adSdkVersion + " " +inviteCode + " " + AppConfig2.channel
        // Both rows are hidden first and shown only for a bound account; a missing "bind_mobile"
        // key counts as 0.
        dataBinding.llLogout.visibility = View.GONE
        dataBinding.llUnregister.visibility = View.GONE
        if (MMKVUtil.get("bind_mobile", 0) == 1 || LoginHelper.isWxBound()) {

            dataBinding.llLogout.visibility = View.VISIBLE
            dataBinding.llUnregister.visibility = View.VISIBLE

        }
        // A missing key gives the default false, so the switch starts unchecked.
        val switchStatus = MMKVUtil.get("switchPushStatus", false) as Boolean
        dataBinding.switchPush.setChecked(switchStatus)

        // The tv_status text was already set from modeEnabled above; from here on, onModeChanged
        // keeps it current.
        TeenageModeUtils.addListener(this)

        val extraInfoLayout = dataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)
        extraInfoLayout?.let {
            // Link-bearing items open in WebViewActivity under the "url" extra; items without a
            // link are ignored.
            ExtraInfoLayoutMediator(it).attach(
                lifecycleScope, AppConfig2.projectId, AppConfig2.appClient
            ) { item ->
                //说明条目携带了link信息
                item.link?.run {
                    val intent = Intent(this@SettingActivity, WebViewActivity::class.java)
                    intent.putExtra("url", this)
                    startActivity(intent)
                }
            }
        }
        // This lookup goes through the whole activity and uses the non-null findViewById, so the
        // layout must contain iv_back.
        findViewById<android.widget.ImageView>(R.id.iv_back).setOnClickListener(
            WalletClickListener(1, this)
        )
        dataBinding.llSystemSetting.setOnClickListener(
            ToolClickListener(1, this)
        )
        dataBinding.llAppSetting.setOnClickListener(
            ObjectSwitchClickListener(0, this)
        )
        dataBinding.llDownload.setOnClickListener(
            DispatchClickListener(1, this)
        )
        dataBinding.llLogout.setOnClickListener(
            RouteClickListener(1, this)
        )
        findViewById<android.view.View?>(R.id.ll_young)?.setOnClickListener(
            ContextClickListener(this, 1)
        )
        // The switch gets a click listener rather than a checked-change listener, so only taps
        // reach it.
        dataBinding.switchPush.setOnClickListener(
            ViewActionClickListener(1, this)
        )


        dataBinding.llUnregister.setOnClickListener(
            AccountCancelClickListener(this, 0)
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Removing the listener matches addListener in initView and ends onModeChanged calls after
        // destruction.
        TeenageModeUtils.removeListener(this)
    }




}
