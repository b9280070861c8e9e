/*
 * Formats a count in Chinese short form. Values below 10,000 stay as plain digits. Values below
 * 100,000,000 are divided by 10,000 and get 万, and larger ones are divided by 100,000,000 and get
 * 亿. Negatives print "0".
 */
package com.bytedance.awemeopen

import java.math.BigDecimal
import java.math.RoundingMode

object CountFormatter {

    fun formatCount(count: Long): String = when {
        count < 0 -> "0" // 防御性处理
        count < 10_000 -> count.toString()

        // 1万 ≤ count < 1亿
        count < 100_000_000 -> {
            val scaled = formatScaled(count, 10_000, suffix = "")
            // Rounding can reach the next unit: 99,999,500 / 10,000 = 9999.95, and HALF_UP gives
            // "10000.0", so the text is shown as 1.0亿.
            if (scaled == "10000.0") {
                "1.0亿"
            } else {
                "${scaled}万"
            }
        }

        // count ≥ 1亿
        else -> {
            formatScaled(count, 100_000_000, suffix = "亿")
        }
    }

    private fun formatScaled(value: Long, divisor: Long, suffix: String): String {
        // One decimal with HALF_UP, for example 12,345 / 10,000 = 1.2345, which gives "1.2".
        val quotient = BigDecimal(value).divide(BigDecimal(divisor), 1, RoundingMode.HALF_UP)
        return "${quotient.toString()}$suffix"
    }
}
