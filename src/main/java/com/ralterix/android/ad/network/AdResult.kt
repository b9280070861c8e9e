package com.ralterix.android.ad.network

/**
 * Outcome of a call to the ad server: loading, the answered data, or a failure.
 */
sealed class AdResult<out T> {
    data class Loading<out T>(val data: T?) : AdResult<T>()

    data class Success<out T>(val data: T) : AdResult<T>()

    data class Failure(val error: BusinessException) : AdResult<Nothing>()
}
