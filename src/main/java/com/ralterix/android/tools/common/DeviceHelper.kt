package com.ralterix.android.tools.common

import android.os.Build

/**
 * Facts about the phone the tools run on.
 */
object DeviceHelper {
    /** A Xiaomi phone, whose system opens its own theme manager to set wallpapers. */
    val isMIUI: Boolean
        get() = Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
}
