/*
 * Immutable title and url pair, and data-class equality compares both fields.
 */
package com.jallenia.videoduoduo.bean

data class WithdrawAgreementBean(
    val title: String,
    val url: String
)
