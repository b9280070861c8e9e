/*
 * Shows the account management screen: an immersive title bar, the WeChat name and avatar from
 * stored login info when the bind flag is set, and back, logout and unregister buttons. Logout and
 * unregister each run a chain of small action classes: the confirm dialog's action calls the view
 * model and hands it a toast action, and that toast is in turn handed a finish action that closes
 * the activity. The two chains differ only in the view-model call and the toast text.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.ActivityUserInfoBinding
import com.jallenia.videoduoduo.ui.other.viewmodel.UserViewModel
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import user.session.LoginHelper
import com.gyf.immersionbar.ImmersionBar

class UserInfoActivity :
    AdBaseActivity<UserViewModel, ActivityUserInfoBinding>() {

    class LogoutFinishAction(private val activity: UserInfoActivity) :
        () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    class LogoutToastAction(private val activity: UserInfoActivity) :
        () -> Unit {
        override fun invoke() {
            DialogHelper.showToastDialog(
                activity,
                "已成功退出登录",
                LogoutFinishAction(activity)
            )
        }
    }

    /**
     * Confirm action for logout; it ignores the dialog argument and passes a LogoutToastAction, so
     * the view model decides when the success toast appears.
     */
    class LogoutDialogAction(private val activity: UserInfoActivity) :
        (Dialog) -> Unit {
        override fun invoke(dialog: Dialog) {
            activity.mViewModel.logout(
                LogoutToastAction(
                    activity
                )
            )
        }
    }

    class UnregisterFinishAction(private val activity: UserInfoActivity) :
        () -> Unit {
        override fun invoke() {
            activity.finish()
        }
    }

    class UnregisterToastAction(private val activity: UserInfoActivity) :
        () -> Unit {
        override fun invoke() {
            DialogHelper.showToastDialog(
                activity,
                "注销成功",
                UnregisterFinishAction(activity)
            )
        }
    }

    /**
     * Same chain as logout, but through unregister, ending in UnregisterToastAction and then
     * UnregisterFinishAction.
     */
    class UnregisterDialogAction(private val activity: UserInfoActivity) :
        (Dialog) -> Unit {
        override fun invoke(dialog: Dialog) {
            activity.mViewModel.unregister(
                UnregisterToastAction(
                    activity
                )
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_info
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        immersionBar.statusBarDarkFont(true).init()

        findViewById<TextView>(R.id.tv_title).text = "账号管理"


        //设置微信账号
        if (MMKVUtil.get("bind_wx", 0) == 1){
            val loginStr = MMKVUtil.get("login_info","") as String
            val loginBean =  if (loginStr.isEmpty()){
                null
            }else{
                val tmpBean = Gson().fromJson<LoginInfoBean>(loginStr,object :
                    TypeToken<LoginInfoBean?>(){}.type)
                // Parsing also sets the shared LoginHelper.userId from the stored id as a side
                // effect of opening this screen.
                LoginHelper.userId=tmpBean.id
                tmpBean
            }
            loginBean?.let {
                dataBinding.tvName.text = it.nickname
                // If the avatar URL fails to load, Glide shows the WeChat login icon instead.
                Glide.with(this).load(it.headimgurl).error(R.mipmap.icon_wechat_login).into(dataBinding.ivHead)
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        dataBinding.btnLogout.setOnClickListener {
            // The cancel action is an empty lambda, so only the confirm path runs
            // LogoutDialogAction.
            DialogHelper.showConfirmDialog(
                this,
                "退出登录后，除极速红包金额以外的金币都将清零，请谨慎操作！！！确认退出？",
                "退出",
                {},
                LogoutDialogAction(this)
            )
        }
        dataBinding.btnUnregister.setOnClickListener {
            // As with logout, cancel does nothing and only confirming starts the unregister chain.
            DialogHelper.showConfirmDialog(
                this,
                "账号注销后，您的账户信息将被删除，请慎重操作！！！确认注销？",
                "注销",
                {},
                UnregisterDialogAction(this)
            )
        }
    }

    override fun initDataObserver() {

    }
}
