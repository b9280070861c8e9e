/*
 * Describes one animation request (resource, how to load it, optional fallback, sync flag,
 * lifecycle listener and error callback) and turns it into the service layer's
 * AoAnimationServiceConfig. convertToServiceConfig maps the mode with toServiceMode and wraps the
 * listener in an adapter that forwards each callback. It then copies targetBounds onto the result,
 * so bounds must be set before converting. getEmptyConfig returns one shared config with
 * ResMode.EMPTY and a placeholder resource.
 */
package com.bytedance.awemeopen.infra.base.anim.lottie

import android.animation.Animator
import android.graphics.Rect

import com.bytedance.awemeopen.servicesapi.ui.AoAnimationServiceConfig

data class AoAnimConfig(
    val resMode: ResMode,
    /**
     * resource for animation, path, assets,raw or any real animation resource
     */
    val res: Any,
    /**
     * if fallbackRes is null, then means no fallback res....
     */
    val fallbackRes: Any? = null,
    val isSync: Boolean = false,
    val lifecycleListener: LifecycleListener = LifecycleListener.EMPTY,
    val onError: ((Throwable) -> Unit) = {}
) {
    // Declared in the class body, so the data class's equals, hashCode, toString and copy ignore
    // it, and copy() drops it.
    var targetBounds: Rect? = null

    fun convertToServiceConfig(): AoAnimationServiceConfig {
        val serviceConfig = AoAnimationServiceConfig(
            resMode.toServiceMode(),
            res,
            fallbackRes,
            isSync,
            this.toWrapperService(lifecycleListener),
            onError
        )
        // Set after construction because the service config takes bounds as a property.
        // Reassigning targetBounds here later does not change a config that was already converted.
        serviceConfig.targetBounds = targetBounds
        return serviceConfig
    }

    // Forwards every callback to the wrapped listener
    fun toWrapperService(lifecycleListener: LifecycleListener): AoAnimationServiceConfig.AnimationLifecycleListener =
        object : AoAnimationServiceConfig.AnimationLifecycleListener {
            override fun onAnimationPause(animation: Animator) {
                lifecycleListener.onAnimationPause(animation)
            }

            override fun onAnimationResume(animation: Animator) {
                lifecycleListener.onAnimationResume(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
                lifecycleListener.onAnimationRepeat(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                lifecycleListener.onAnimationEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
                lifecycleListener.onAnimationCancel(animation)
            }

            override fun onAnimationStart(animation: Animator) {
                lifecycleListener.onAnimationStart(animation)
            }
        }

    // Joins both Animator listener interfaces so one object receives start, end, cancel and repeat
    // as well as pause and resume.
    interface LifecycleListener : Animator.AnimatorListener, Animator.AnimatorPauseListener {

        companion object {
            @JvmField
            val EMPTY = EmptyLifecycleListener
        }

        /**
         * A no-op default, so the wrapper can forward every callback without null checks.
         */
        object EmptyLifecycleListener : LifecycleListener {
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationPause(animator: Animator) {
            }

            override fun onAnimationResume(animator: Animator) {
            }
        }
    }

    enum class ResMode {
        URL,

        /**
         * 本地Asset
         */
        ASSET,

        /**
         * 本地Raw
         */
        RAW_RES,

        /**
         * 本地Json Stream
         */
        JSON_STREAM,

        /**
         * 本地Json String
         */
        JSON_STRING,

        ZIP_STREAM,

        /**
         * 无特效
         */
        EMPTY;

        /**
         * The when is exhaustive, so a new constant here will not compile until it gets a branch
         * that maps to a service mode.
         */
        fun toServiceMode(): AoAnimationServiceConfig.ResMode = when (this) {
            URL -> AoAnimationServiceConfig.ResMode.URL
            ASSET -> AoAnimationServiceConfig.ResMode.ASSET
            RAW_RES -> AoAnimationServiceConfig.ResMode.RAW_RES
            JSON_STREAM -> AoAnimationServiceConfig.ResMode.JSON_STREAM
            JSON_STRING -> AoAnimationServiceConfig.ResMode.JSON_STRING
            ZIP_STREAM -> AoAnimationServiceConfig.ResMode.ZIP_STREAM
            EMPTY -> AoAnimationServiceConfig.ResMode.EMPTY
        }
    }

    companion object {
        /**
         * One shared instance for every caller. Setting targetBounds on it is seen by all of them.
         * Its Any() resource compares by identity, so a separately built empty config is not equal
         * to it.
         */
        private val EMPTY = AoAnimConfig(ResMode.EMPTY, Any())
        fun getEmptyConfig() = EMPTY
    }
}
