/*
 * Settings page shown as a lazily loaded fragment. It shows the version, ad SDK version and
 * channel, hides the logout and unregister rows, and loads a feed ad into llAd through the host
 * activity. Its rows open the wallet, system settings, debug and withdrawal screens. When the view
 * model's logoutState emits true, it posts LoginSuccessEvent(-1) on EventBus and leaves via the
 * activity's back handling.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.ActivitySettingBinding
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import app.events.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar

class SettingFragment:BaseLazyFragment<SettingViewModel,ActivitySettingBinding>() {


    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initDataObserver() {
        mViewModel.logoutState.observe(this) {
             // The non-null assertion makes a null emission crash, and a false emission does
             // nothing.
             if (it!!){
                 EventBus.getDefault().post(LoginSuccessEvent(-1))
                 requireActivity().onBackPressed()
             }
         }
    }

    override fun lazyLoadData() {
    }

    /**
     * The host activity and the click contexts are cast to AdBaseActivity, so inside any other
     * host these casts throw ClassCastException.
     */
    override fun initView() {
        ImmersionBar.with(this).apply {
            titleBar(R.id.title_bar)
            statusBarDarkFont(true)
            init()
        }
        mDataBinding.titleBar.root.setVisibility(View.INVISIBLE)
        mDataBinding.tvVersion.setText(
            "版本号"+AppConfig2.versionName+" "+AppConfig2.adSdkVersion+" "+AppConfig2.channel
        )
        // Both rows are hidden here, yet their click listeners are still set below and would act
        // if the rows were shown again.
        mDataBinding.llLogout.visibility = View.GONE
        mDataBinding.llUnregister.visibility = View.GONE
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.llAd)
        //跳转钱包
        mDataBinding.root.findViewById<View>(R.id.ll_wallet).setOnClickListener {
            Wallet4GActivity.newInstance(this@SettingFragment.requireActivity())
        }

        //跳转系统设置
        mDataBinding.llSystemSetting.setOnClickListener {
            (it.context as AdBaseActivity<*,*>).navigationStartJumpActivity(SystemSettingActivity::class.java)
        }
        mDataBinding.root.findViewById<View>(R.id.ll_about).setOnClickListener {
        }
        //调试页面
        mDataBinding.llLogout.setOnClickListener {
            (it.context as AdBaseActivity<*,*>).navigationStartJumpActivity(DebugActivity::class.java)
        }
        mDataBinding.root.findViewById<View>(R.id.view_bottom).setOnClickListener {
        }
        //提现入口
        mDataBinding.llUnregister.setOnClickListener {
            (it.context as AdBaseActivity<*,*>).navigationStartJumpActivity(Wallet4GActivity::class.java)
        }
    }
}
