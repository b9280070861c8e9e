package com.bumptech.glide.request.target

import com.jallenia.videoduoduo.util.AppConfig2

/**
 * The app's agreement links (placed in this package by a shrinker): e() is the privacy policy,
 * f() the user agreement (policyUrl and serviceUrl of project.properties).
 */
object f {
    @JvmStatic
    fun e(): String = AppConfig2.policyUrl

    @JvmStatic
    fun f(): String = AppConfig2.serviceUrl

    /** MMKV key of the number of progress laps the short-video tab has finished. */
    @JvmStatic
    fun g(): String = "short_video_finished_laps"

    /** MMKV key of the short-video tab's flag: 1 once the full-round vibration has run, 0 again after a claim. */
    @JvmStatic
    fun d(): String = "short_video_package_vibrated"
}
