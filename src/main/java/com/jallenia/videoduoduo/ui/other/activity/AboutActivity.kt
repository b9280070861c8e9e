/*
 * Shows the about screen: the invite code read from locally stored login info, version and channel
 * strings from AppConfig2, an ExtraInfoLayout whose entries open links in WebViewActivity, and a
 * teenage-mode status label with an entry into TeenageActivity. All of this is wired in initView.
 * onResume re-reads the mode so the label reflects changes made in TeenageActivity, and
 * onModeChanged is the one place that writes the label after that.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.ActivityAboutBinding
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.teenage.TeenageModeListener
import com.jallenia.videoduoduo.teenage.TeenageModeUtils
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.FeedbackViewModel
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import user.session.LoginHelper
import user.session.LoginHelper.LoginInfoToken

class AboutActivity : BaseActivity<FeedbackViewModel, ActivityAboutBinding>(),
    TeenageModeListener {
    override fun getLayoutId(): Int = R.layout.activity_about


    override fun initView() {
        with(ImmersionBar.with(this)) {
            titleBar(R.id.ll_top)
            statusBarDarkFont(true)
            init()
        }
        dataBinding.ivBack.setOnClickListener {
            finish()
        }
        
        // The stored login_info value is cast to String, so a non-string value would throw here.
        // An empty string yields null and leaves the code text empty. Otherwise the JSON is parsed
        // into LoginInfoBean, LoginHelper.userId is set from it as a side effect, and then its
        // inviteCode is shown.
        dataBinding.tvCode.text =
            MMKVUtil.get("login_info", "").let { storedValue ->
                val result = storedValue as String
                if (result.isEmpty()) {
                    null
                } else {
                    
                   val bean = Gson().fromJson<LoginInfoBean>(result, LoginInfoToken().type)
                    LoginHelper.userId = bean.id
                    bean
                }
            }
                ?.inviteCode ?: ""

        "v${AppConfig2.versionName} ${AppConfig2.adSdkVersion} ${AppConfig2.channel}".also { dataBinding.tvChannel.text = it }
        "${AppConfig2.versionName} ${AppConfig2.adSdkVersion}".also { dataBinding.tvVersion.text = it }


        // The layout is looked up by id and may be absent, in which case no mediator is attached.
        dataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)?.let { layout ->
            ExtraInfoLayoutMediator(layout).apply {
                // attach is given lifecycleScope, so its work is bound to this activity's
                // lifecycle; the trailing lambda handles a tapped entry.
                attach(
                    lifecycleScope,
                    AppConfig2.projectId,
                    AppConfig2.appClient
                ) {
                    // Entries without a link do nothing; otherwise the link is passed as the url
                    // extra.
                    it.link?.let {
                        this@AboutActivity.startActivity(Intent(this@AboutActivity, WebViewActivity::class.java).apply {
                            putExtra("url", it)
                        })
                    }
                }
            }
        }


        // 更新状态显示
        findViewById<TextView>(R.id.tv_status)?.text = if (TeenageModeUtils.manager.modeEnabled) "已开启" else "未开启"
        
        // 点击跳转到青少年模式设置
        findViewById<View>(R.id.ll_young)?.setOnClickListener {
            startActivity(Intent(this, TeenageActivity::class.java))
        }

    }

    override fun initDataObserver() {
      
    }

    override fun onModeChanged(enabled: Boolean) {
        findViewById<TextView>(R.id.tv_status)?.text = if (enabled) "已开启" else "未开启"
    }

    override fun onLimitReached() {
    }

    override fun onResume() {
        super.onResume()
        onModeChanged(TeenageModeUtils.manager.modeEnabled)
    }

    override fun onDestroy() {
        super.onDestroy()
        TeenageModeUtils.removeListener(this)
    }


}
