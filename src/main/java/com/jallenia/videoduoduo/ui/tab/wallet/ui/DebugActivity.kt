/*
 * Builds a read-only list of labelled values once in onCreate, one per line, in a single text
 * view. Nothing is refreshed after that. The user id comes from the login info when there is any,
 * otherwise from LoginHelper.userId. The bind_wx entry is read from MMKV with 0 as its default.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.obtainmoney.R
import com.jallenia.videoduoduo.util.AppConfig2
import com.jallenia.videoduoduo.util.MMKVUtil
import user.session.LoginHelper

/**
 * 调试页面: the build, channel, server and session values this install runs with.
 */
class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        findViewById<TextView>(R.id.tv_title).text = "调试页面"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val info = LoginHelper.getLoginInfo()
        findViewById<TextView>(R.id.tv_debug_info).text = listOf(
            "版本号：${AppConfig2.versionName}",
            "SDK版本：${AppConfig2.adSdkVersion}",
            "渠道：${AppConfig2.channel}",
            "服务器：${AppConfig2.host}",
            "设备ID：${AppConfig2.deviceId}",
            "用户ID：${info?.id ?: LoginHelper.userId}",
            "绑定微信：${MMKVUtil.get("bind_wx", 0)}",
        ).joinToString("\n")
    }
}
