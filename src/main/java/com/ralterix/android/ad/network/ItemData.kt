package com.ralterix.android.ad.network

/**
 * Turns what a call to the ad server threw into a failure result; a business failure keeps its
 * code and message.
 */
object ItemData {
    fun failureOf(e: Throwable): AdResult.Failure =
        AdResult.Failure(e as? BusinessException ?: BusinessException(errorMessage = e.message))
}
