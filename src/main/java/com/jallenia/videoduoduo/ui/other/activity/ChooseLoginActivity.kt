/*
 * Offers WeChat login behind an agreement checkbox. If the checkbox is selected, tapping the
 * WeChat row runs loginUserAction directly; if not, checkAgreement shows a dialog that ticks the
 * box and then runs the same action. The action sends a SendAuth request to the WeChat app. The
 * result comes back as a WechatAuthEvent on the event bus, and onWxSuccessEvent closes the screen
 * when that event carries a code. The agreement text carries two ClickableSpans that open
 * WebViewActivity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityChooseLoginBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.ThreadUtil
import com.jallenia.videoduoduo.util.setClickDelay
import com.ralterix.android.tools.common.ext.toColor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import toast.ToastUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.events.WechatAuthEvent

class ChooseLoginActivity : BaseActivity<BaseViewModel<*>, ActivityChooseLoginBinding>() {
    lateinit var iv_close: View

    override fun getLayoutId(): Int = R.layout.activity_choose_login

    override fun initView() {
        iv_close = findViewById(R.id.iv_close)

        // Every tap creates a fresh IWXAPI and registers it with the configured app id. The
        // request is sent only if the WeChat app is installed; otherwise a toast is shown and
        // nothing else happens.
        val loginUserAction: () -> Unit = {
            val app = ThreadUtil.AppContextProvider.getApplication()
            val wxAppId = AppConfig2.wxAppId
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(app, wxAppId, true)
            Log.e("TAG", "WXWrapper:$wxAppId")
            iwxapi.registerApp(wxAppId)
            if (iwxapi.isWXAppInstalled) {
                val req = SendAuth.Req()
                // The scope asks for user info authorization, and the state travels with the
                // request as the fixed value choose.
                req.scope = "snsapi_userinfo"
                req.state = "choose"
                iwxapi.sendReq(req)
            } else {
                ToastUtil.show("您尚未安装微信")
            }
        }
        findViewById<View>(R.id.rl_wechat_login).setClickDelay(time = 2000L) {
            if (dataBinding.ivAgreement.isSelected) {
                loginUserAction()
            } else {
                checkAgreement(loginUserAction)
            }


        }

        iv_close.setClickDelay(time = 2000L) {
            finish()
        }

        dataBinding.ivAgreement.setOnClickListener {
            dataBinding.ivAgreement.isSelected = !dataBinding.ivAgreement.isSelected
        }
        val string = "已阅读并同意《服务协议》和《隐私条款》"
        val builder = SpannableString(string)


        val colorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.f())
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Both spans drop the underline and draw in the same red.
                ds.setUnderlineText(false);
                ds.setColor("#FF4C4C".toColor())
            }
        }


        val colorSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", com.bumptech.glide.request.target.f.e())
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.setUnderlineText(false);
                ds.setColor("#FF4C4C".toColor())
            }
        }

        // Offsets index into the 19-character string: 6 to 12 covers 《服务协议》 (characters 6 to 11)
        // and 13 to 19 covers 《隐私条款》 (characters 13 to 18), so any change to the text must move
        // these numbers.
        builder.setSpan(colorSpan, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(colorSpan1, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        dataBinding.tvXieyi.movementMethod = LinkMovementMethod.getInstance()
        dataBinding.tvXieyi.text = builder

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty code leaves the screen open.
        if (code.isNotEmpty()) {
            finish()
        }
    }

    override fun initDataObserver() {
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
