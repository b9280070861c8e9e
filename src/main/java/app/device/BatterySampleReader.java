/*
 * Copies the newest battery samples from BatteryTracker's shared list into an int array while
 * holding the tracker's monitor. An empty list gives an empty array.
 */
package app.device;

import java.util.List;

public final class BatterySampleReader extends HandlerRegistry.Handler {
    // Returns up to the last ten recorded samples.
    @Override
    public final Object handle(int code, long value, String key, Object argument) {
        BatteryTracker tracker = BatteryTracker.getInstance(AppContextHolder.shared.context);
        synchronized (tracker) {
            int size = tracker.samples.size();
            if (size > 0) {
                if (size == 1) {
                    return new int[]{tracker.samples.get(0)};
                }

                try {
                    // The copy starts ten entries from the end, clamped at zero. With 25 samples,
                    // start is 15 and indices 15 to 24 are copied. With 4 samples, start becomes 0
                    // and all four are returned.
                    int start = size - 10;
                    start = start > 0 ? start : 0;
                    List<Integer> recent = tracker.samples.subList(start, size);
                    int[] values = new int[recent.size()];

                    for (int index = 0; index < recent.size(); ++index) {
                        values[index] = recent.get(index);
                    }

                    return values;
                } catch (Throwable e) {
                    return new int[0];
                }
            } else {
                return new int[0];
            }
        }
    }
}
