/*
 * Handles claim clicks in the new-user medal list by first checking the precondition its row needs
 * and otherwise claiming through a rewarded video with kind 3. A failed precondition ends the
 * activity instead of claiming.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Application
import android.util.Log
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.ThreadUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import toast.ToastUtil
import app.events.EmptyEvent
import org.greenrobot.eventbus.EventBus

/**
 * Item 0 requires the double sign-in and item 1 a bound WeChat account before the medal can be claimed.
 */
class MedalNewUserRewardListener(private val activity: MedalActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Without the double sign-in, an EmptyEvent is posted and the activity finishes, and no ad
        // is shown.
        if (position == 0 && !activity.isDoubleSigned) {
            EventBus.getDefault().post(EmptyEvent())
            activity.finish()
            return
        }
        if (position == 1) {
            // The binding flag is read from MMKV with 0 as the default, so an unset flag counts as
            // unbound.
            val isBinded = MMKVUtil.get("bind_wx", 0) == 1
            if (!isBinded) {
                val application: Application = ThreadUtil.context
                val wxAppId = AppConfig2.wxAppId
                val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(application, wxAppId, true)
                Log.e("TAG", "WXWrapper:$wxAppId")
                iwxapi.registerApp(wxAppId)
                // A WeChat authorization request with the userinfo scope goes out only when the
                // WeChat app is installed; otherwise a toast is shown.
                if (iwxapi.isWXAppInstalled) {
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "login"
                    iwxapi.sendReq(req)
                } else {
                    ToastUtil.show("您尚未安装微信")
                }
                // The activity finishes whether or not the request was sent.
                activity.finish()
                return
            }
        }

        // Rows past 1 reach the rewarded video, and so do rows 0 and 1 once their condition holds.
        val newUserAdapter = activity.newUserAdapter
        activity.startRewardVideoAD(onReward = {
            activity.receiveMedalAction(newUserAdapter, position, 3)
        })
    }
}
