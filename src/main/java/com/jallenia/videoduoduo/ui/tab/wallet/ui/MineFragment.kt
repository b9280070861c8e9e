/*
 * Shows the user's profile, invite code and point totals, and routes taps on its entries to
 * activities, reward-video ads, a dialog or a clipboard copy. Point totals are fetched by
 * mViewModel.getPointInfo(), which runs on lazy load, on a return after onPause, on RefreshEvent
 * and on login events; the pointInfo observer then copies figures from PointInfoHolder into the
 * views. Login state comes from LoginHelper and is applied by refreshUserInfo(). EventBus connects
 * the steps: a logout posts LoginSuccessEvent(-1), and this fragment's own handler receives it, so
 * logout and login both refresh the profile and the points.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentMineBinding
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.earn.activity.DrawActivity
import com.jallenia.videoduoduo.ui.earn.activity.EarnClickListener
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.earn.activity.SignActivity
import com.jallenia.videoduoduo.ui.earn.activity.StepActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.StoragePermissionClickListener
import com.jallenia.videoduoduo.util.setClickDelay
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.events.LoginSuccessEvent
import app.events.RefreshEvent
import app.events.WechatAuthEvent
import org.greenrobot.eventbus.ThreadMode
import user.session.LoginHelper
import toast.ToastUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * 主页-我的
 */
class MineFragment : BaseLazyFragment<SettingViewModel, FragmentMineBinding>() {

    // 暂停后再次回到页面时刷新积分信息
    var paused = false

    override fun initDataObserver() {

        // Only a true value acts: it posts LoginSuccessEvent(-1), which onLoginSuccessEvent in
        // this fragment also handles, so logging out redraws the profile through the same path as
        // logging in.
        mViewModel.logoutState.observe(this, {
            if (it) {
                org.greenrobot.eventbus.EventBus.getDefault().post(LoginSuccessEvent(-1))
            }
        })

        // The emitted value is never read. The text comes from PointInfoHolder, so the views show
        // whatever the holder contains when the emission arrives.
        mViewModel.pointInfo.observe(this) {
            with(mDataBinding) {
                s.text = PointInfoHolder.pointInfo.money
                r.text = PointInfoHolder.pointInfo.point.toString()
            }
        }

    }

    override fun initView() {
        with(ImmersionBar.with(this)) {
            titleBar(R.id.ll_top)
            statusBarDarkFont(true)
            init()
        }

        with(mDataBinding) {
            // Each setClickDelay call here passes 2000L, which is meant to stop a quick double tap
            // from opening the same screen twice.
            setClickDelay(d, 2000L, onClick = {
                startActivity(Intent(requireContext(), GoldRecordActivity::class.java))
            })
            setClickDelay(c, 2000L, onClick = {
                //每天看视频次数
                val todayWatchCount = MMKVUtil.get("RewardVideoTimes", 0) as Int
                if (todayWatchCount < 5) {
                    seeVideoRewardAD {
                        startActivity(Intent(requireContext(), RemoveRedActivity::class.java).putExtra("rewarded", true))
                    }
                } else {
                    val intent = Intent(requireContext(), RemoveRedActivity::class.java)
                    startActivity(intent)
                }
            })

            setClickDelay(e, 2000L, onClick = {
                val intent = Intent(requireContext(), SignActivity::class.java)
                startActivity(intent)
            })

            setClickDelay(f, 2000L, onClick = {
                val intent = Intent(requireContext(), StepActivity::class.java)
                startActivity(intent)
            })

            setClickDelay(l, 2000L, onClick = {
                (requireActivity() as AdBaseActivity<*, *>).apply {
                    startRewardVideoAD(onReward = {
                        ToastUtils.showShort("感谢您的支持!")
                    })
                }
            })

            setClickDelay(s, 2000L, onClick = {
                val intent = Intent(requireContext(), DrawActivity::class.java)
                startActivity(intent)
            })

            setClickDelay(g, 2000L, onClick = {
                //弹出客服QQ弹窗
                val source = activity as AdBaseActivity<*, *>
                val dialog = Dialog(source, R.style.NewADDialogStyle)
                val layout = LayoutInflater.from(source)
                    .inflate(R.layout.dialog_customer_qq_safe, null)
                layout.findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigationClickListener(8, dialog))
                layout.findViewById<TextView>(R.id.tv_copy)
                    .setOnClickListener(StoragePermissionClickListener(source, dialog, 0))
                dialog.setContentView(layout)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setCancelable(true)
                dialog.show()
            })
            k.setOnClickListener(
                com.jallenia.videoduoduo.ui.earn.activity.NavigationClickListener(1, this@MineFragment)
            )

            i.setOnClickListener(WalletClickListener(0, this@MineFragment))
            j.setOnClickListener(FragmentClickDispatcher(this@MineFragment, 1))
            m.setOnClickListener(NavigationClickListener(5, this@MineFragment))

            h.setOnClickListener(WalletActionClickListener(2, this@MineFragment))
        }

        // The safe call means a layout without btn_invite simply skips this handler.
        mDataBinding.root.findViewById<View>(R.id.btn_invite)?.let { view ->
            setClickDelay(view, 2000L, onClick = {
                var loginInfoData: LoginInfoBean? = null
                val loginInfoStr = MMKVUtil.get("login_info", "") as String
                if (loginInfoStr.isNotEmpty()) {
                    val gson = Gson()
                    val listType = object : TypeToken<LoginInfoBean>() {}.type
                    loginInfoData = gson.fromJson(loginInfoStr, listType)
                    LoginHelper.userId = loginInfoData!!.id
                }
                val clipData = ClipData.newPlainText("label", loginInfoData?.inviteCode)
                val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.show("复制成功")
            })
        }

        refreshUserInfo()

        AppLogUtils.assertChannel()
    }

    override fun regEvent(): Boolean {
        return true
    }

    private fun seeVideoRewardAD(onAdFinished: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
            onAdFinished()
        })
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty code is ignored. On success, the posted LoginSuccessEvent(0) reaches
        // onLoginSuccessEvent here, which also calls getPointInfo(). The points are therefore
        // requested twice for one WeChat login.
        if (code.isNotEmpty()) {
            mViewModel.loginByWeChat(code) {
                org.greenrobot.eventbus.EventBus.getDefault().post(LoginSuccessEvent(0))
                mViewModel.getPointInfo()
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        // This runs for both login (0) and logout (-1). The profile is redrawn first, then six
        // stored float-package keys are deleted.
        refreshUserInfo()
        MMKVUtil.mmkv
            .removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv
            .removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv
            .removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv
            .removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv
            .removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv
            .removeValueForKey("float_package_cool_down_time_c")
        // This is called only after all six removals, and the points fetch comes last.
        CoolDownUtil.refreshCoolDown()
        mViewModel.getPointInfo()
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(refreshEvent: RefreshEvent) {
        mViewModel.getPointInfo()
    }

    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.b)
        mViewModel.getPointInfo()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * The first onResume finds paused false and skips the fetch. Only a return after onPause, for
     * example coming back from one of the activities started above, requests the points again.
     */
    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            mViewModel.getPointInfo()
        }
    }

    /**
     * This can be called repeatedly, from initView and from every login event. Both branches set
     * q's listener, either to null or to a new one, so no listener survives a change of login
     * state. Both branches also set ll_invite's visibility.
     */
    fun refreshUserInfo() {
        // 根据绑定状态设置昵称字号
        mDataBinding.t.textSize = if (LoginHelper.isWxBound()) 18f else 24f
        mDataBinding.k.visibility =
            if (LoginHelper.isWxBound()) View.VISIBLE else View.GONE

        // 始终隐藏支持入口
        mDataBinding.l.visibility = View.GONE
        
        if (LoginHelper.isWxBound()) {
            val info = LoginHelper.getLoginInfo()
            // If getLoginInfo() returns null, the nickname and avatar keep their previous values.
            // The invite code text below still gets written.
            info?.let {
                mDataBinding.t.text = it.nickname
                val url = it.headimgurl
                // The placeholder is the same image the unbound branch uses, so the avatar shows
                // it while Glide loads the URL.
                Glide.with(requireContext())
                    .load(url)
                    .placeholder(R.mipmap.icon_wechat_login)
                    .into(mDataBinding.p)
            }
            LogHelper.logError("用户信息----->$info")

            mDataBinding.q.setOnClickListener(null)
            // 显示邀请码并展示邀请入口
            mDataBinding.root.findViewById<TextView>(R.id.tv_invite_code)?.text = "邀请码：${info?.inviteCode}"
            mDataBinding.root.findViewById<View>(R.id.ll_invite)?.visibility = View.VISIBLE
        } else {
            mDataBinding.p.setImageResource(R.mipmap.icon_wechat_login)
            mDataBinding.t.text = "立即登录"

            // Tapping q is the only login entry set in this method, and it exists only while
            // WeChat is not bound.
            mDataBinding.q.setOnClickListener(EarnClickListener(1, this))
            // 隐藏邀请入口
            mDataBinding.root.findViewById<View>(R.id.ll_invite)?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }
}
