/*
 * Login helpers built on one ILoginService that is fetched lazily. requireLogin runs the action at
 * once when the user is logged in; otherwise it runs the action after a successful login.
 * loginForProfile always starts a login and passes the access token to its callback. Both pick the
 * auth strategy from loginAuthMode in the same way. showFollowFailedToast chooses a message by
 * status code.
 */
package com.bytedance.awemeopen.apps.framework.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.AoToast
import com.bytedance.awemeopen.LoginInfo
import com.bytedance.awemeopen.LoginResultListener
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.TokenCallback
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.profile.AosUserProfileFeedFragmentViewModel
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.login.AOLoginType

/**
 * 登录服务，首次使用时获取
 */
val loginService: ILoginService by lazy {
  // Resolved on the first access and then shared by every function below.
  AoServiceManager.get(ILoginService::class.java)
}

/**
 * 需要登录的操作：跳登录页弹窗
 */
fun requireLogin(
    activity: FragmentActivity,
    aoLoginType: AOLoginType,
    fromGroupId: String = "",
    action: () -> Unit
) {
  val realLoginType = aoLoginType
  if (!loginService.isLogin(activity)) {  // 未登录
    loginService.login(
      activity,
      realLoginType,
      object : LoginResultListener {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
          action.invoke()
        }

        override fun onLoginFailure(errorMessage: String?) {
          // Login state is checked again, so no toast appears if the user is logged in despite the
          // failure callback.
          if(!loginService.isLogin(activity)){
            AoToast(activity, "未关联抖音账号,操作失败", 0, 2).show()
          }
        }
      },
      when (AosExtConfig.service.loginAuthMode()) {
        1 -> LoginAuthStrategy.SDK_FORCE_USER_CONFIRM
        2 -> LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
        else -> LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
      },
      fromGroupId
    )
  } else {  // 已登录
    action.invoke()
  }
}

fun loginForProfile(
    activity: Activity,
    aoLoginType: AOLoginType,
    callback: TokenCallback?,
    models: FeedPagerListViewModel? = null
) {
  val realLoginType = aoLoginType
  // The aid is taken from the selected item only for the others_homepage key on an
  // AosUserProfileFeedFragmentViewModel. A null model, any other key or a null link in the chain
  // gives an empty string.
  val aid = models?.let { model ->
    if (model.getRequestKey() == "others_homepage") {
      return@let (model as? AosUserProfileFeedFragmentViewModel)?.selectedItem?.aweme?.aid
    }
    return@let ""
  } ?: ""
  loginService.login(
    activity,
    realLoginType,
    object : LoginResultListener {
      override fun onLoginSuccess(loginInfo: LoginInfo) {
        callback?.onToken(loginInfo.accessToken)
      }

      // Failure is swallowed, so the callback is never invoked in that case.
      override fun onLoginFailure(errorMessage: String?) {
      }
    },
    when (AosExtConfig.service.loginAuthMode()) {
      1 -> LoginAuthStrategy.SDK_FORCE_USER_CONFIRM
      2 -> LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
      else -> LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
    },
    aid
  )
}

fun showFollowFailedToast(
    context: Context,
    statusCode: Int
) {
  // -888 selects the cannot-follow-yourself message, and every other code shows the generic
  // follow-failed message.
  if (statusCode == -888) {
    AoToast(
      context,
      context.getString(R.string.aos_you_can_not_follow_yourself),
      0,
      3
    ).show()
  } else {
    AoToast(
      context, context.getString(R.string.aos_follow_failed),
      0,
      2
    ).show()
  }
}
