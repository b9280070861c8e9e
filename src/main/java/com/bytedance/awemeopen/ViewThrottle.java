/*
 * Debounces repeated taps per view, keeping the last accepted time in a weakly keyed map.
 */
package com.bytedance.awemeopen;

import android.view.View;

import java.util.WeakHashMap;

public class ViewThrottle {

    public static final WeakHashMap<View, Long> viewTimestamps = new WeakHashMap<>();

    public static boolean isRapidRepeat(View view, long minInterval) {
        if (view == null) {
            return false;
        }
        Long last = viewTimestamps.get(view);
        // Monotonic milliseconds, so changes to the wall clock do not affect the interval.
        long now = System.nanoTime() / 1000000;
        if (last == null) {
            viewTimestamps.put(view, now);
            return false;
        }
        // The window counts from the last accepted tap and includes its edge: with 500 ms, taps at
        // 0, 300 and 600 give false, true, false.
        boolean rapid = now - last <= minInterval;
        if (!rapid) {
            viewTimestamps.put(view, now);
        }
        return rapid;
    }
}
