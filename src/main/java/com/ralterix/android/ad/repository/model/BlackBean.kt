package com.ralterix.android.ad.repository.model

/**
 * Whether the ad server lists this device as black; a black device is shown local ads only.
 */
data class BlackBean(
    val black: Boolean = false
)
