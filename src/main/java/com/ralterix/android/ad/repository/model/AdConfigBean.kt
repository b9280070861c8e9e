package com.ralterix.android.ad.repository.model

/**
 * The ad configuration the server gives this device at start: its business id, whether it is
 * black, whether the channel is a compliant one (and then whether the ad SDK may start) and
 * whether the withdraw entry leads straight to the withdraw tasks.
 */
data class AdConfigBean(
    val businessId: String? = null,
    val black: Boolean = false,
    val compliant: Boolean = false,
    val compliantAdInit: Boolean = false,
    val onlyWithdraw: Boolean = false
)
