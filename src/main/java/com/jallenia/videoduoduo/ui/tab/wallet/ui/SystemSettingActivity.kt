/*
 * A screen with two rows, each sending the user to a system settings page for this package. One
 * opens the notification page through ACTION_APP_NOTIFICATION_SETTINGS. The other opens the app
 * details page through ACTION_APPLICATION_DETAILS_SETTINGS.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cscc.obtainmoney.R

/**
 * 系统设置: opens the system pages for this app's notifications and its permissions.
 */
class SystemSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_setting)
        findViewById<TextView>(R.id.tv_title).text = "系统设置"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.ll_notification_setting).setOnClickListener {
            // The notification page is told which app to show by the package extra, not by intent
            // data.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            )
        }
        findViewById<android.view.View>(R.id.ll_app_detail_setting).setOnClickListener {
            // The details page takes the app from a URI with the package scheme, built from
            // packageName.
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", packageName, null))
            )
        }
    }
}
