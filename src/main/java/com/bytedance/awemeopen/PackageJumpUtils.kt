/*
 * Launches a scheme URI in one hard-coded app package when that package is installed, and
 * otherwise opens an app-market details page for the package. Installation is detected by asking
 * PackageManager for the package info; a lookup failure is logged and treated as not installed. A
 * failure while starting the scheme activity shows an error toast, while market-launch failures
 * are only logged inside jumpToMarket.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import com.bytedance.awemeopen.infra.base.log.AoLogger

object PackageJumpUtils {
    /**
     * 直接通过Schema 跳转到抖音
     */
    fun openDouyinSchema(context: Context, schema: String) {

        // The outer catch covers the startActivity calls, for example when no activity handles the
        // scheme, and turns such failures into a toast.
        try {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo =
                    context.packageManager.getPackageInfo("com.ss.android.ugc.aweme", 0)
            } catch (e: java.lang.Exception) {
                AoLogger.e("PackageUtils", e.message)
            }

            if (packageInfo != null) {
                val schemeIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(schema)
                )
                context.startActivity(schemeIntent)
            } else {
                jumpToMarket(context, "com.ss.android.ugc.aweme")
            }
        } catch (e: java.lang.Exception) {
            AoToast(context, context.getString(R.string.aos_find_package_err), Toast.LENGTH_SHORT, AoToast.TYPE_PLAIN, 1, 0).show()
            AoLogger.e("ToDouyinAbilityUtil", e)
        }
    }

    private fun jumpToMarket(context: Context, pkg: String?) {
        try {
            // A null or empty package name returns without launching anything.
            if (TextUtils.isEmpty(pkg)) return
            val intent = Intent()
            val data: Uri = Uri.parse("market://details?id=$pkg")
            intent.action = Intent.ACTION_VIEW
            intent.data = data
            val channelPackage = ""
            if (!TextUtils.isEmpty(channelPackage)) {
                intent.setPackage(channelPackage)
            }
            // NEW_TASK lets the market page start from a non-Activity context such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: java.lang.Exception) {
            AoLogger.e("PackageUtils", e.message)
        }
    }
}
