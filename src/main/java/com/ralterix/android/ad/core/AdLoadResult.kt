package com.ralterix.android.ad.core

/**
 * What an [AdLoader] answers: the loaded ad, or an error code with its message.
 */
sealed class AdLoadResult {
    class AdLoadSuccess(val ad: Ad) : AdLoadResult()

    class AdLoadError(val code: Int, val message: String?) : AdLoadResult()
}
