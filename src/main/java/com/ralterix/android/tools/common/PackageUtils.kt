/*
 * Identifies which app build is running by comparing the context's package name with one fixed
 * package name per method. Each check is an exact, case-sensitive string match. Because the
 * constants differ, at most one of these methods returns true for a given context.
 */
package com.ralterix.android.tools.common

import android.content.Context

object PackageUtils {

    fun isWallpaper(context: Context): Boolean {
        // A name with an extra suffix, such as one added for a separate build variant, does not
        // match.
        return "com.jallenia.wallpaper" == context.packageName
    }

    fun isMuchwallpaper(context: Context): Boolean {
        return "com.csxm.muchwallpaper" == context.packageName
    }

    fun isDesktopwallpaper(context: Context): Boolean {
        return "com.csxa.desktopwallpaper" == context.packageName
    }

    fun isThemeWallpaper(context: Context): Boolean {
        return "com.csxh.themewallpaper" == context.packageName
    }

    fun isPhonewallpaper(context: Context): Boolean {
        return "com.cssg.phonewallpaper" == context.packageName
    }

    fun isMobileWallpaper(context: Context): Boolean {
        return "com.csxc.mobilewallpaper" == context.packageName
    }

    fun isBeautifulwallpaper(context: Context): Boolean {
        return "com.bjsk.beautifulwallpaper" == context.packageName
    }

    fun isPrettyWallpaper(context: Context): Boolean {
        return "com.cssf.prettywallpaper" == context.packageName
    }

    fun isSelectedWallpaper(context: Context): Boolean {
        return "com.cssh.selectedwallpaper" == context.packageName
    }

    fun isFreewallpaper(context: Context): Boolean {
        // Like the others, this check depends only on context.packageName and on no other state.
        return "com.csxx.freewallpaper" == context.packageName
    }

}
