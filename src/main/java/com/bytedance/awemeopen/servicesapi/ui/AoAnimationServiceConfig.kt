package com.bytedance.awemeopen.servicesapi.ui

import android.animation.Animator
import android.graphics.Rect
import com.bytedance.awemeopen.infra.base.anim.lottie.AoAnimConfig

/**
 * What an animation view of the service shows: where its animation comes from, a fallback, whether
 * it loads at once, who hears its lifecycle and errors, and the bounds it is scaled into.
 */
class AoAnimationServiceConfig(
    val resMode: ResMode,
    val res: Any,
    val fallbackRes: Any?,
    val isSync: Boolean,
    val listener: AnimationLifecycleListener,
    val onError: (Throwable) -> Unit
) {
    var targetBounds: Rect? = null

    enum class ResMode {
        URL,
        ASSET,
        RAW_RES,
        JSON_STREAM,
        JSON_STRING,
        ZIP_STREAM,
        EMPTY
    }

    interface AnimationLifecycleListener : Animator.AnimatorListener, Animator.AnimatorPauseListener

    companion object {
        /** The empty config: no animation, no fallback. */
        fun defaultConfig() = AoAnimConfig.getEmptyConfig().convertToServiceConfig()
    }
}
