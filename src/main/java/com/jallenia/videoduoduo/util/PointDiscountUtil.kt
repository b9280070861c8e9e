/*
 * Scales a point award down as the user's stored point total grows, using a step table of total
 * thresholds and matching rates. Truncation can leave zero for a nonzero award, and that becomes
 * 1.
 */
package com.jallenia.videoduoduo.util

object PointDiscountUtil {

    /**
     * 积分折扣算法（根据当前总积分阶梯降低获取积分）
     * 1. 当前总积分越多，获取积分比例越低；
     * 2. 折扣后不足 1 分时按 1 分计算。
     *
     * @param basePoint 原始获取积分
     * @return 折扣后实际可获得积分
     */
    fun applyPointDiscount(basePoint: Int, adIndex: Int): Int {

        if (adIndex and 2 != 0) {
            PointInfoHolder.pointInfo.point
        }

        // 1. 关闭/开启折扣规则
        val enableDiscount = MMKVUtil.get("isFilterPoint", true) as Boolean
        // With the isFilterPoint switch off, the award comes back unchanged; the switch defaults
        // to on.
        if (!enableDiscount) {
            return basePoint
        }

        // 2. 积分为 0 直接返回
        if (basePoint == 0) return 0

        // 3. 阶梯积分阈值
        val thresholds = longArrayOf(
            0,
            80_0000L,
            83_0000L,
            85_0000L,
            87_0000L,
            89_0000L,
            90_0000L,
            91_0000L,
            91_5000L,
            92_0000L,
            92_5000L,
            93_0000L,
            93_3000L,
            93_6000L,
            93_9000L,
            94_1000L,
            94_3000L,
            94_5000L,
            94_6000L,
            1_0000_0000L
        )

        // 4. 对应折扣率（1 = 100%，0.1 = 10%）
        val discounts = doubleArrayOf(
            1.0,
            0.8,
            0.6,
            0.45,
            0.3,
            0.2,
            0.15,
            0.1,
            0.07,
            0.04,
            0.025,
            0.015,
            0.01,
            0.005,
            0.002,
            0.001,
            0.0005,
            0.0003,
            0.0001,
            0.0,
        )

        // 5. 计算当前折扣下标
        val currentUserPoint = PointInfoHolder.pointInfo.point
        var indexDiscount = 0
        // The first threshold at or above the total picks the rate one step before it.
        // thresholds[0] is 0 and never matches a positive total, so the index is at least 0. A
        // total of 840000 first fits 850000 at i = 3, which gives rate 0.6, so 10 points become 6.
        if (currentUserPoint > 0) {
            for (i in thresholds.indices) {
                if (currentUserPoint <= thresholds[i]) {
                    indexDiscount = i - 1
                    break
                }
            }
        }

        // 6. 计算折扣积分
        val discountRate = discounts[indexDiscount]
        val discountedPoint = (basePoint * discountRate).toInt()

        // 7. 最低保底 1 分
        return if (discountedPoint <= 0) {
            1
        } else {
            discountedPoint
        }
    }
}
