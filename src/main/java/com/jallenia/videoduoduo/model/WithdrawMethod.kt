/*
 * Holds the integer withdrawal method code and its description, parsed from the getWithdrawMethod
 * response.
 */
package com.jallenia.videoduoduo.model

data class WithdrawMethod(
    /**
     * 提现方式
     */
    val withdrawMethod: Int,
    /**
     * 提现方式描述
     */
    val withdrawMethodDesc: String,
)
