/*
 * Holds one withdrawal as returned by withdraw/queryResult: amount, points, payee details, integer
 * status codes and two failure-reason strings.
 */
package com.jallenia.videoduoduo.model

data class WithdrawLogBean(
    val id: Long,
    val withdrawMoney: String,
    val points: Int,
    val mobile: String,
    val realName: String,
    val idCardNo: String,
    val withdrawStatus: Int,
    val retryStatus: Int,
    val applyFailReason: String,
    val failReason: String
)
