/*
 * Account screen that switches between logged-in and logged-out layouts based on the stored
 * "bind_wx" flag, and wires the rows' click handlers. initView parses the "login_info" JSON from
 * MMKV, fills in the version line, attaches listeners, then calls updateLoginState. Login changes
 * arrive through EventBus. A WeChat auth code leads to a view-model login that posts
 * LoginSuccessEvent(0), and a true logout state posts LoginSuccessEvent(-1). Each
 * LoginSuccessEvent re-runs updateLoginState and clears the stored float package timing keys.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentWallet3Binding
import com.jallenia.videoduoduo.dialog.ActionClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.earn.activity.EarnClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RecordClickListener
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.DismissClickListener
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.setClickDelay
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import dialog.AppDialog as CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.LoginSuccessEvent
import app.events.WechatAuthEvent
import kotlin.jvm.internal.FunctionAdapter
import org.greenrobot.eventbus.ThreadMode
import user.session.LoginHelper

class Wallet3Fragment : BaseLazyFragment<SettingViewModel, FragmentWallet3Binding>() {
    /**
     * Holds the latest contact dialog so onDestroy can dismiss it; each tap replaces it, so only
     * the newest one is tracked.
     */
    var dialog: CommonDialog? = null

    override fun lazyLoadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet3
    }

    // Observer that is equal to another one wrapping the same function
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
        override fun onChanged(value: T) = function(value)


        /**
         * Equality follows the wrapped function, so any Observer that is a FunctionAdapter with an
         * equal delegate compares equal to this one.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Uses the function's hash so equal observers hash alike.
         */
        override fun hashCode() = function.hashCode()
    }

    /**
     * Refreshes the screen state and is called both from initView and after every
     * LoginSuccessEvent, so each branch must fully set the views the other branch changes.
     */
    fun updateLoginState() {
        // Only a stored value of exactly 1 counts as logged in; the default 0 and any other value
        // such as 2 take the logged-out branch.
        val isLogin = MMKVUtil.get("bind_wx", 0) == 1
        if (!isLogin) {
            mDataBinding.root.findViewById<View>(R.id.ll_logout).visibility = View.GONE
            mDataBinding.root.findViewById<View>(R.id.ll_unregister).visibility = View.GONE
            mDataBinding.avatarView.visibility = View.GONE
            mDataBinding.avatarView2.visibility = View.VISIBLE
            mDataBinding.appVersionText.text = "立即登录"
            // Replaces the contact handler from setContactClick, so logged-out taps on this row go
            // to the navigation listener instead.
            mDataBinding.keifuLayout.setOnClickListener(NavigationClickListener(6, this))
        } else {
            // An empty stored string yields null without calling Gson; otherwise the parsed id is
            // copied into LoginHelper.userId as a side effect.
            val loginInfoBean: LoginInfoBean? = (MMKVUtil.get("login_info", "") as String).run {
                if (isNullOrEmpty()) null else Gson().fromJson<LoginInfoBean>(
                    this, object : TypeToken<LoginInfoBean>() {}.type
                ).also {
                    LoginHelper.userId = it.id
                }
            }
            mDataBinding.avatarView.visibility = View.VISIBLE
            mDataBinding.avatarView2.visibility = View.GONE
            mDataBinding.appVersionText.text = "已登录"
            LogHelper.logError("用户信息----->${loginInfoBean}")
            // With bind_wx set but no login_info, no image is loaded and the avatar view keeps
            // whatever it showed before.
            loginInfoBean?.let {
                if (!it.headimgurl.isNullOrEmpty()) {
                    Glide.with(requireContext()).load(it.headimgurl).into(mDataBinding.avatarView)
                } else {
                    Glide.with(requireContext()).load(R.mipmap.default_headimg)
                        .into(mDataBinding.avatarView)
                }
            }
            // Restores the contact dialog handler in place of the navigation listener set in the
            // logged-out branch, since this method runs again after each login event.
            setContactClick()
            mDataBinding.root.findViewById<View>(R.id.ll_logout).visibility = View.VISIBLE
            mDataBinding.root.findViewById<View>(R.id.ll_unregister).visibility = View.VISIBLE
        }

        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.mineAdLayout)

    }

    private fun setContactClick() {
        // Each accepted tap builds a fresh dialog and contact view rather than reusing the
        // previous one.
        setClickDelay(mDataBinding.keifuLayout, 2000) {
            // Stored in the field before show so a later onDestroy can still dismiss it.
            val dialog = CommonDialog(requireActivity()).also { this@Wallet3Fragment.dialog = it }
            val contactView =
                LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_contact_service, null)
            val commit = contactView.findViewById<View>(R.id.bt_commit)
            val close = contactView.findViewById<View>(R.id.iv_close)
            val qqNumberTv = contactView.findViewById<TextView>(R.id.tv_qq)
            qqNumberTv.text = "官方客服QQ：100000000"
            close.setOnClickListener(DismissClickListener(dialog, 1))
            contactView.setOnClickListener(WalletClickListener(3, dialog))
            commit.setOnClickListener(ActionClickListener(1, dialog))
            dialog.setContentView(contactView)
            // Back key and outside touches will not dismiss the dialog, so the close and commit
            // listeners are the ways out.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarView(R.id.iv_icon)
            .statusBarDarkFont(true).init()

        // The cast assumes MMKV holds a String under this key; the default "" keeps the empty
        // check below working.
        val userJson = MMKVUtil.get("login_info", "") as String


        // Same parsing as in updateLoginState, which parses the stored JSON again when it is
        // called at the end of this method.
        val loginInfoBean: LoginInfoBean? =
            if (userJson.isNullOrEmpty()) null else Gson().fromJson<LoginInfoBean>(
                userJson, object : TypeToken<LoginInfoBean>() {}.type
            ).also {
                LoginHelper.userId = it.id
            }

        //邀请码
        val inviteCode = loginInfoBean?.inviteCode

        val versionText = mDataBinding.loginInfoText

        // When no login info is stored, inviteCode is null and the string template inserts the
        // text "null" in its place.
        versionText.text = "版本号${AppConfig2.versionName} ${AppConfig2.adSdkVersion} ${inviteCode} ${AppConfig2.channel}"

        mDataBinding.root.findViewById<View>(R.id.ll_unregister).setOnClickListener(WalletActionClickListener(0, this))

        // Sets the default contact handler; updateLoginState below may override it for logged-out
        // users.
        setContactClick()

        mDataBinding.loginLayout.setOnClickListener(EarnClickListener(2, this))

        mDataBinding.feedbackLayout.setOnClickListener(WalletLinkClickListener(2, this))

        mDataBinding.protocolLayout.setOnClickListener(MultiClickListener(4, this))
        mDataBinding.root.findViewById<View>(R.id.ll_logout).setOnClickListener(RecordClickListener(3, this))

        // Must come after the listeners above, since its logged-out branch replaces the
        // keifuLayout handler.
        updateLoginState()

    }


    override fun initDataObserver() {
        // A false value is ignored; a true value is turned into LoginSuccessEvent(-1), so logout
        // reuses the login refresh path.
        mViewModel.logoutState.observe(this,FunctionObserver {
            if (!it) return@FunctionObserver
            EventBus.getDefault().post(LoginSuccessEvent(-1))
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        updateLoginState()
        // 移除上一次活动的领取时间
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")

        // 移除上一次活动的冷却时间
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")

        // Called after the removals so it works from the cleared keys.
        CoolDownUtil.refreshCoolDown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        // An empty code skips login; on success the callback posts LoginSuccessEvent(0), which
        // comes back through onLoginSuccessEvent.
        if (event.code.isNotEmpty()) {
            mViewModel.loginByWeChat(event.code) {
                EventBus.getDefault().post(LoginSuccessEvent(0))
            }
        }
    }

    override fun regEvent() = true


    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the tracked contact dialog, if any, when the fragment is destroyed.
        dialog?.dismiss()
    }
}
