/*
 * Serializable point payload with integer point counts, plus doublePointSecret, ticketCode and
 * money kept as strings, all defaulting to zero or empty.
 */
package com.jallenia.videoduoduo.bean

import java.io.Serializable

class PointInfoBean:Serializable {
    var accessDoublePoint: Int = 0
    var point:Int = 0
    var receivePoint:Int = 0
    var doublePointSecret: String = ""
    var ticketCode: String = ""
    var money:String = ""
}
