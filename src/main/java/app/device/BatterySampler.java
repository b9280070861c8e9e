/*
 * Each call reads the tracker's status and percent, packs them into one int and appends it to
 * BatteryTracker's shared sample list, which BatterySampleReader reads. It then trims the list so
 * it cannot grow without bound.
 */
package app.device;

import java.util.ArrayList;

public final class BatterySampler extends HandlerRegistry.Handler {
    @Override
    public final Object handle(int code, long value, String key, Object argument) {
        BatteryTracker tracker = BatteryTracker.getInstance(AppContextHolder.shared.context);
        // This fallback is the same value that status -1 and percent -1 would pack to (-10000 +
        // -1).
        int sample = -10001;

        try {
            // For example, status 2 and percent 85 pack to 20085. The two parts separate only
            // while the percent stays below 10000.
            synchronized (tracker) {
                // Packs status and percentage into one value
                sample = tracker.getStatus() * 10000 + tracker.getPercent();
            }
        } catch (Exception e) {
            // keeps the fallback sample
        }

        tracker.samples.add(sample);

        try {
            int size = tracker.samples.size();
            // Once the list passes 20 entries it is replaced by its last 10, so the 21st add drops
            // it back to 10.
            if (size > 20) {
                // The copy must be taken before clear, because subList is a view of the backing
                // list and clearing first would empty the source.
                ArrayList<Integer> recent = new ArrayList<>(tracker.samples.subList(size - 10, size));
                tracker.samples.clear();
                tracker.samples = recent;
            }
        } catch (Throwable e) {
            ;
        }

        return null;
    }
}
