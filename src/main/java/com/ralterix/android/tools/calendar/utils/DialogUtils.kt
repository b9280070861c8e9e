package com.ralterix.android.tools.calendar.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

object DialogUtils {

    /**
     * Asks the user to allow usage access, which the traffic figures need; [toSettings] runs on
     * the confirm button, and either button closes the dialog.
     */
    fun showAppUsagePermissionDialog(activity: Activity, toSettings: () -> Unit): Dialog {
        return AlertDialog.Builder(activity)
            .setMessage("查看流量数据需要开启“使用情况访问权限”，是否前往设置？")
            .setPositiveButton("去设置") { _, _ -> toSettings() }
            .setNegativeButton("取消", null)
            .show()
    }
}
