/*
 * Formats a duration in seconds as mm:ss, or as hh:mm:ss from one hour up.
 */
package com.bytedance.awemeopen;

import androidx.annotation.NonNull;

// 时间格式化工具
public final class TimeFormatUtils {

    public static final TimeFormatUtils.TimeFormatter FORMATTER = new TimeFormatUtils.TimeFormatter();

    public static final class TimeFormatter {
        @NonNull
        public final String formatDuration(int duration) {
            // From 3600 up, the hours are padded and the remainder formatted recursively: 3725
            // gives 01: plus 02:05, and 59 gives 00:59.
            return duration < 3600 
                ? pad(duration / 60) + ":" + pad(duration % 60)
                : pad(duration / 3600) + ":" + this.formatDuration(duration % 3600);
        }

        @NonNull
        public final String pad(int val) {
            // Pads only values below 10, so 100 hours prints as 100.
            return val < 10 ? "0" + val : String.valueOf(val);
        }
    }

}
