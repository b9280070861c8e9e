package com.bytedance.awemeopen

import android.content.Context
import android.content.res.Configuration
import android.os.Build

/**
 * Tells pads and foldable phones, whose slides pages are sized again when the screen changes.
 * foldState caches the fold check: -1 not yet made, 0 not foldable, 1 foldable.
 */
object DeviceFeatureDetector {
    @JvmField
    var foldState = -1

    val instance: DeviceFeatureDetector
        get() = this

    /** A pad or a foldable phone. */
    fun check(context: Context): Boolean = isPad(context) || foldState > 0 || (isFoldVendor() && isFoldModel())

    fun isPad(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE

    fun isHuawei(): Boolean = Build.MANUFACTURER.equals("HUAWEI", true)

    fun isHonor(): Boolean = Build.MANUFACTURER.equals("HONOR", true)

    fun isFoldVendor(): Boolean = isHuawei() || isHonor() || Build.MANUFACTURER.lowercase() in FOLD_VENDORS

    fun isFoldModel(): Boolean = Build.MODEL.contains("fold", true) || Build.MODEL.contains("flip", true)

    fun isHonorFoldDevice(device: String?): Boolean = device != null && device.startsWith("MGI", true)

    private val FOLD_VENDORS = setOf("samsung", "oppo", "vivo", "xiaomi", "motorola", "google")
}
