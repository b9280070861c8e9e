/*
 * Activity that receives WeChat SDK callbacks. initView builds and registers the API with the
 * configured app id and hands it the launching intent, with this activity as the handler for onReq
 * and onResp. onResp turns an auth response into a WechatAuthEvent on the default EventBus and
 * then closes the activity.
 */
package com.jallenia.videoduoduo.wxapi

import android.content.Intent
import android.util.Log
import org.greenrobot.eventbus.EventBus
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityWxBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.LogHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.events.WechatAuthEvent

class WXEntryActivity : BaseActivity<BaseViewModel<*>, ActivityWxBinding>(), IWXAPIEventHandler {

    /**
     * Null until initView runs; onNewIntent dereferences it with !!, so it relies on initView
     * having run first.
     */
    var api: IWXAPI? = null

    override fun getLayoutId(): Int = R.layout.activity_wx

    override fun initView() {
        LogHelper.logError("WXEntryActivity onCreate")
        val appId: String = AppConfig2.wxAppId
        api = WXAPIFactory.createWXAPI(this, appId, true)
        api!!.registerApp(appId)
        api!!.handleIntent(intent, this)
    }

    override fun initDataObserver() {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogHelper.logError("WXEntryActivity onNewIntent")
        api!!.handleIntent(this.intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        LogHelper.logError("WXEntryActivity onReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        Log.e("wxentry", "onResp:" + baseResp.getType())
        // Type 2 is skipped; COMMAND_SENDAUTH and type 5 both cast to SendAuth.Resp and post its
        // code, and any other type posts nothing.
        if (baseResp.getType() != 2) {
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                val resp = baseResp as SendAuth.Resp
                EventBus.getDefault().post(WechatAuthEvent(resp.code))
            } else if (baseResp.getType() == 5) {
                val resp = baseResp as SendAuth.Resp
                EventBus.getDefault().post(WechatAuthEvent(resp.code))
            }
        }
        // Finishes for every response type, including ones that posted no event.
        finish()
    }
}
