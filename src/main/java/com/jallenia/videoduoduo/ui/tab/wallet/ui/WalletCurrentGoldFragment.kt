/*
 * Shows the wallet tab with the user's login state, money and points, plus entry rows for support,
 * withdraw, customer service, tools, settings and more. Points come from
 * SettingViewModel.getPointInfo. That fetch is triggered on lazy load, on RefreshEvent, after a
 * login event, after a WeChat login and on resuming after a pause. The observer then fills the
 * text from PointInfoHolder. Login state is read from MMKV by updateLoginState, which runs at view
 * setup and on every LoginSuccessEvent. The EventBus handlers run on the main thread, so they
 * update views directly.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentWalletCurrentGoldBinding
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.other.activity.ObjectSwitchClickListener
import com.jallenia.videoduoduo.ui.other.activity.RouteClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.AppLogUtils
import com.jallenia.videoduoduo.util.CoolDownUtil
import com.jallenia.videoduoduo.util.LogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointInfoHolder
import com.jallenia.videoduoduo.util.setClickDelay
import com.didichuxing.doraemonkit.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.widget.joke.JokeFragment
import dialog.AppDialog as CommonDialog
import app.events.LoginSuccessEvent
import app.events.RefreshEvent
import app.events.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import user.session.LoginHelper

class WalletCurrentGoldFragment : BaseLazyFragment<SettingViewModel, FragmentWalletCurrentGoldBinding>() {

    /**
     * Set on every pause and cleared by the next resume, so only a return from pause refetches
     * points; the first resume after creation does not.
     */
    private var needRefresh = false

    /**
     * Lateinit and not assigned anywhere in this class, so onDestroy checks isInitialized before
     * dismissing it.
     */
    internal lateinit var dialog: CommonDialog

    /**
     * Holds the most recently opened customer-service dialog so onDestroy can dismiss it; each new
     * open replaces the reference.
     */
    private var keifuDialog: Dialog? = null

    /**
     * Takes the bound branch when MMKV's bind_wx equals 1. There it parses login_info with Gson
     * and, as a side effect, copies the parsed id into LoginHelper.userId. An empty login_info
     * yields null, which leaves nickname and avatar untouched while the row's click listener is
     * still removed. Otherwise the row shows the default avatar and a login prompt and gets a
     * click listener.
     */
    private fun updateLoginState() {
        if (MMKVUtil.get("bind_wx", 0) == 1) {
            val loginInfoStr = MMKVUtil.get("login_info", "") as String
            val loginInfoBean =
                if (loginInfoStr.isEmpty()) {
                    null
                } else {
                    val type = object : TypeToken<LoginInfoBean>() {}.type
                    val bean = Gson().fromJson<LoginInfoBean>(loginInfoStr, type)
                    LoginHelper.userId = bean.id
                    bean
                }


            loginInfoBean?.let {
                mDataBinding.tvNickname.text = it.nickname
                Glide.with(requireContext())
                    .load(it.headimgurl)
                    .placeholder(R.mipmap.default_headimg)
                    .into(mDataBinding.ivHead)
            }

            LogHelper.logError("用户信息----->${loginInfoBean.toString()}")

            // Once bound, tapping the login row does nothing.
            mDataBinding.llLogin.setOnClickListener(null)
        } else {
            mDataBinding.ivHead.setImageResource(R.mipmap.default_headimg)
            mDataBinding.tvNickname.text = "立即登录"
            mDataBinding.llLogin.setOnClickListener(com.jallenia.videoduoduo.ui.earn.activity.WalletClickListener(4, this))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_current_gold
    }

    override fun initDataObserver() {
        mViewModel.apply {
            // A logout is announced as LoginSuccessEvent(-1), which onLoginSuccessEvent below also
            // handles, redrawing the logged-out state.
            logoutState.observe(this@WalletCurrentGoldFragment) { isLogout ->
                if (isLogout) {
                    EventBus.getDefault().post(LoginSuccessEvent(-1))
                }
            }
            // The emitted value is ignored; the text shows whatever PointInfoHolder holds when the
            // LiveData fires.
            pointInfo.observe(this@WalletCurrentGoldFragment) {
                mDataBinding.tvMoney.text = PointInfoHolder.pointInfo.money
                mDataBinding.tvPoint.text = PointInfoHolder.pointInfo.point.toString()
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.ll_top)
            .statusBarDarkFont(true)
            .init()

        // Plays a reward video through the host activity, which must be an AdBaseActivity; the
        // thank-you toast appears only from the onReward callback.
        mDataBinding.llSupportMust.setClickDelay(2000) {
            (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAD(onReward = {
                ToastUtils.showShort("感谢您的支持!")
            })
        }
        mDataBinding.tvWithdrawMust.setClickDelay(2000) {
            startActivity(Intent(requireContext(),WithdrawActivity::class.java))
        }

        mDataBinding.llKeifu.setClickDelay(2000) {
            // activity is nullable here; the cast throws if it is null or not an AdBaseActivity.
            val adActivity = activity as AdBaseActivity<*, *>
            val dialog = Dialog(adActivity, R.style.NewADDialogStyle)
            keifuDialog = dialog
            val dialogView = LayoutInflater.from(adActivity).inflate(R.layout.dialog_customer_qq_safe, null)
            dialogView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(NavigationClickListener(8, dialog))
            dialogView.findViewById<TextView>(R.id.tv_copy).setOnClickListener(
                com.jallenia.videoduoduo.util.StoragePermissionClickListener(adActivity, dialog, 0)
            )
            dialog.setContentView(dialogView)
            // Besides the close icon, the dialog can be dismissed by the back key or a touch
            // outside it.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }
        mDataBinding.llTool.setOnClickListener(com.jallenia.videoduoduo.ui.earn.activity.ToolClickListener(4, this))
        mDataBinding.llSwitch.setOnClickListener(ObjectSwitchClickListener(2, this))
        mDataBinding.llSetting.setOnClickListener(SettingWalletClickListener(this, 1))
        mDataBinding.llRoute.setOnClickListener(RouteClickListener(4, this))

        //加载
        childFragmentManager.beginTransaction().replace(
            R.id.sfl_fragment_must, JokeFragment.newInstance()
        ).commit()
        // Draws the stored login state at setup; later changes arrive through onLoginSuccessEvent.
        updateLoginState()
        AppLogUtils.assertChannel()
    }

    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.llMineAd)
        // First point fetch; later ones come from events and from resuming after a pause.
        mViewModel.getPointInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
        keifuDialog?.dismiss()
    }

    override fun regEvent() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: RefreshEvent){
        mViewModel.getPointInfo()
    }

    /**
     * Handles both real logins and the -1 logout announcement. It redraws the login state, then
     * clears the stored floating red packet receive times and cool-down values for slots a, b and
     * c. Finally it refreshes cooldowns and refetches points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {

        updateLoginState()

        //刷新浮动红包的冷却
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtil.refreshCoolDown()
        mViewModel.getPointInfo()
    }

    /**
     * 接收wx token
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty code is ignored. A successful WeChat login posts LoginSuccessEvent(0), which
        // onLoginSuccessEvent also handles, so points are fetched from both places.
        if (code.isNotEmpty()) {
            mViewModel.apply {
                loginByWeChat(code) {
                    EventBus.getDefault().post(LoginSuccessEvent(0))
                    mViewModel.getPointInfo()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // Example: a pause then a resume sets and clears the flag and makes one getPointInfo call;
        // a second resume without a pause does nothing.
        if (needRefresh) {
            needRefresh = false
            mViewModel.getPointInfo()
        }
    }
}
