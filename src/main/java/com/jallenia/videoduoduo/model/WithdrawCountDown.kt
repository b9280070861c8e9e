/*
 * Holds the single integer countdown parsed from the getWithdrawCountDown response.
 */
package com.jallenia.videoduoduo.model

data class WithdrawCountDown(
    val testWithdrawCountdown: Int,
)
