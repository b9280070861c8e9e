package com.ralterix.android.ad.repository.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One local splash ad from the app's own ad list: up to three images, where a click leads
 * ([jump_type] and [jump_url], as JumpUtils takes them) and, when shaking is on, the acceleration
 * ([trigger]) and tilt angle ([angle]) a shake must pass to open it.
 */
data class SplashBean(
    val img1_url: String? = null,
    val img2_url: String? = null,
    val img3_url: String? = null,
    val jump_type: String? = null,
    val jump_url: String? = null,
    @SerializedName("shake_enabled")
    val isShakeEnabled: Boolean = false,
    val trigger: Int = 0,
    val angle: Int = 0
) : Serializable
