/*
 * Mutable result of a gold-claim request. Every field defaults to zero or an empty string, so an
 * instance can be built without arguments and filled in field by field.
 */
package com.jallenia.videoduoduo.bean

class ReceiveGoldData {
    /**
     * 领取状态
     */
    var status: Int = 0
    /**
     * 现金红包代码
     */
    var ticketCode: String = ""
    /**
     * 现金红包
     */
    var money: String = ""
    /**
     * 返回金币
     */
    var point: Int = 0
    /**
     * 返回更多
     */
    var accessDoublePoint: Int = 0
    /**
     * 翻倍密钥
     */
    var doublePointSecret: String = ""
    /**
     * 领取的金币数量
     */
    var receivePoint: Int = 0

    var todayPoint: Int = 0

    var tips:String = ""

    var accountType: Int = 0
}
