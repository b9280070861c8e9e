/*
 * Immutable withdrawal option whose money is kept as a String, while point and access are Ints.
 */
package com.jallenia.videoduoduo.bean

data class WithdrawItem(
    val point: Int,
    val access: Int,
    val money: String,
    val uniqueCode: String
)
