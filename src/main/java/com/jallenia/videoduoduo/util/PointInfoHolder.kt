/*
 * Holds app-wide mutable point state in static fields, starting as an empty bean and zeros.
 */
package com.jallenia.videoduoduo.util

import com.jallenia.videoduoduo.bean.PointInfoBean

object PointInfoHolder {
    @JvmField
    var pointInfo = PointInfoBean();
    @JvmField
    var pointType = 0
    @JvmField
    var continuityDays = 0
}
