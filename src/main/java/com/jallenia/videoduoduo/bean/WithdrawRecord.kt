/*
 * Holds the unique codes of withdrawal records plus a claim flag, starting with an empty list and
 * false.
 */
package com.jallenia.videoduoduo.bean

class WithdrawRecord {

    /**
     * 用户提现到账记录key
     */
    var uniqueCodeList = arrayListOf<String>()


    var isReceivePoint: Boolean = false

    override fun toString(): String {
        return "WithdrawRecord(uniqueCodeList=$uniqueCodeList, isReceivePoint=$isReceivePoint)"
    }

}
