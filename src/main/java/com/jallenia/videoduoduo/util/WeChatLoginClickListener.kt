/*
 * Click handler for an AppDialog. Mode 0 only dismisses it. Any other mode builds and registers a
 * WeChat API with AppConfig2.wxAppId and, if WeChat is installed, sends an authorization request
 * with scope snsapi_userinfo and state "login". The dialog is dismissed either way.
 */
package com.jallenia.videoduoduo.util

import android.util.Log
import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dialog.AppDialog
import toast.ToastUtil

// 微信登录点击监听器
class WeChatLoginClickListener(val dialog: AppDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // A new API object is created and registered on every click.
                val wxApi = WXAPIFactory.createWXAPI(ThreadUtil.getApplication(), AppConfig2.wxAppId, true)
                Log.e("TAG", "WXWrapper:" + AppConfig2.wxAppId)
                wxApi.registerApp(AppConfig2.wxAppId)
                if (!wxApi.isWXAppInstalled) {
                    ToastUtil.show("您尚未安装微信")
                } else {
                    //发起登录请求
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "login"
                    wxApi.sendReq(req)
                }
                dialog.dismiss()
            }
        }
    }
}
