/*
 * Shows one constellation tip fetched from the tools server. launchTips puts the topic and a
 * darkID flag into the intent. initView reads the user's constellation from UserInfoPreference and
 * sends it with the topic as consName and tips to apiLib.getStarTips inside a coroutine. On code
 * 200 the reply fills the title and content views; other codes toast the server's msg, and a
 * thrown error toasts a network-failure message.
 */
package com.ralterix.android.tools.widget.tip

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.tools.base.BaseLibActivity
import com.ralterix.android.tools.base.BaseViewModel
import com.ralterix.android.tools.network.apiLib
import com.ralterix.android.tools.widget.R
import com.ralterix.android.tools.widget.yunshi.UserInfoPreference
import kotlinx.coroutines.launch

/** The chosen constellation's tips on one topic (男生, 女生, 爱情, 优缺点, 事业) from the tools server. */
class TipsDetailActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        private const val KEY_TIPS = "tips"

        /**
         * The topic travels under KEY_TIPS and the dark flag under the literal key darkID.
         */
        fun launchTips(context: Context, tips: String, isDark: Boolean) {
            context.startActivity(Intent(context, TipsDetailActivity::class.java).apply {
                putExtra(KEY_TIPS, tips)
                putExtra("darkID", isDark)
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_tips_detail

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initDataObserver() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(darkFront).init()
        findViewById<View>(R.id.must_back_any).setOnClickListener { finish() }
        // A missing tips extra is sent as an empty string rather than being left out of the
        // request.
        val params = hashMapOf(
            "consName" to UserInfoPreference.instance.constellation,
            "tips" to intent.getStringExtra(KEY_TIPS).orEmpty()
        )
        launch {
            // runCatching turns a thrown request error into onFailure, while a reply that arrives
            // with a code other than 200 is handled in onSuccess as a server message.
            runCatching { apiLib.getStarTips(params) }.onSuccess {
                if (it.code == 200) {
                    findViewById<TextView>(R.id.must_title_tv).text = it.data.title
                    findViewById<TextView>(R.id.must_content_tv).text = it.data.content
                } else {
                    showToast(it.msg)
                }
            }.onFailure { showToast("网络请求失败，请重试") }
        }
    }
}
