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
}
