package com.bytedance.sdk.metaad.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Counts as the feed shows them: below 10000 as they are, then in 万 with the given number of
 * decimals, for example 12345 with 1 decimal gives "1.2万".
 */
public final class NumberFormatter {
    private NumberFormatter() {
    }

    public static String format(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        return new BigDecimal(count).divide(new BigDecimal(10000), decimals, RoundingMode.HALF_UP) + "万";
    }
}
