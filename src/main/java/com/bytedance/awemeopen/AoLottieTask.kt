package com.bytedance.awemeopen

/**
 * An animation that is loading: listeners hear the loaded composition or the failure.
 */
interface AoLottieTask {
    fun addListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask

    fun addFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask

    fun removeListener(listener: AoLottieListener<AoLottieComposition>): AoLottieTask

    fun removeFailureListener(listener: AoLottieListener<Throwable>): AoLottieTask
}
