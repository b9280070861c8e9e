package com.ralterix.android.ad.utils

import android.os.Build

/**
 * Navigation-bar facts of the device.
 */
object NavBarUtils {

    /**
     * Whether the device's full-screen gesture setting ("force_fsg_nav_bar", which Xiaomi systems
     * keep) is to be read when measuring the screen.
     */
    val shouldCheckGestureNav: Lazy<Boolean> = lazy {
        Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
    }
}
