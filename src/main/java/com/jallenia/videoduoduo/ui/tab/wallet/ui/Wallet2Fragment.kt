/*
 * Profile-style fragment that shows the version string, restores a push switch from MMKV and opens
 * the invitation, invite-code binding and feedback screens. The switch is the only state it
 * writes. Each click stores the switch's checked value under switchPushStatus, which initView
 * reads back with false as the default.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.cscc.obtainmoney.BuildConfig
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.databinding.FragmentWallet2Binding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.gyf.immersionbar.ImmersionBar

class Wallet2Fragment: BaseFragment<SettingViewModel, FragmentWallet2Binding>() {


    override fun getLayoutId(): Int = R.layout.fragment_wallet2

    override fun initView() {

        ImmersionBar.with(this).apply {
            titleBar(R.id.iv_icon)
            statusBarDarkFont(true)
            init()
        }
        mDataBinding.textValue.text = "版本号"+ AppConfig2.versionName+" "+AppConfig2.adSdkVersion+" "+ AppConfig2.channel
        val switchStatus = MMKVUtil.get("switchPushStatus",false) as Boolean
        mDataBinding.switchButton.isChecked = switchStatus


        mDataBinding.layoutSecond.setOnClickListener {
            MyInvitationActivity.newInstance(requireActivity())
        }
        //绑定邀请码
        mDataBinding.layoutThird.setOnClickListener {
            val invitationCode = BuildConfig.INVITATION_CODE
            // A null or empty build-time invitation code makes the tap do nothing, so the dialog
            // never receives an empty code.
            if (!invitationCode.isNullOrEmpty()){
                BindInviteCodeDialog(requireActivity(), invitationCode).showPopupWindow()
            }

        }
        //意见反馈
        mDataBinding.layoutFirst.setOnClickListener {
            FeedbackActivity.newInstance(it.context)
        }
        //关闭推送
        mDataBinding.switchButton.setOnClickListener {
            // The click listener runs after the switch has toggled, so isChecked already holds the
            // new state.
            MMKVUtil.put("switchPushStatus", mDataBinding.switchButton.isChecked)
        }

    }

    override fun initDataObserver() {
    }

}
