package com.ralterix.android.ad.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Opens an app's page in an app store.
 */
class MarketUtils {

    companion object {
        var instance: MarketUtils? = null

        /**
         * Opens the details page of appPackage in the store marketPackage (any store when it is
         * empty). Throws ActivityNotFoundException when no store takes it.
         */
        fun openMarket(context: Context, appPackage: String?, marketPackage: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage"))
            if (marketPackage.isNotEmpty()) {
                intent.setPackage(marketPackage)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * The store package of a phone brand (upper case), or "" for a brand without its own store.
         */
        fun getMarketPackage(brand: String): String = when (brand) {
            "OPPO", "ONEPLUS", "REALME" -> "com.oppo.market"
            "VIVO" -> "com.bbk.appstore"
            "XIAOMI", "REDMI" -> "com.xiaomi.market"
            "HUAWEI" -> "com.huawei.appmarket"
            "HONOR" -> "com.hihonor.appmarket"
            "MEIZU" -> "com.meizu.mstore"
            else -> ""
        }

        fun isAppInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
