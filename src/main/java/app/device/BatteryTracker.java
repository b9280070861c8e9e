/*
 * Holds one process-wide context and a shared list of integer samples, created once by
 * getInstance. Its getters call registerReceiver with a null receiver, which returns the last
 * sticky broadcast matching the filter without registering anything. They then read integer extras
 * from that intent, returning -1 when no intent is sticky. The BatterySampler and
 * BatterySampleReader handlers reach this instance through AppContextHolder's context.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

public class BatteryTracker {
    public Context context = null;
    /**
     * BatterySampler appends to this list and may replace it, and BatterySampleReader reads it.
     * Callers lock the tracker instance around some of these accesses.
     */
    public ArrayList<Integer> samples = new ArrayList<>();
    public static BatteryTracker instance = null;

    /**
     * The context from the first call is kept, and context arguments on later calls are ignored.
     */
    public static BatteryTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryTracker.class) {
                if (instance == null) {
                    BatteryTracker tracker = new BatteryTracker();
                    tracker.context = context;
                    instance = tracker;
                }
            }
        }

        return instance;
    }

    // Ratio of two sticky-intent extras as a percentage, or -1 without an intent.
    public final int getPercent() {
        IntentFilter filter = new IntentFilter((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
        Intent intent = this.context.registerReceiver(null, filter);
        if (intent == null) {
            return -1;
        } else {
            int value = intent.getIntExtra((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), -1);
            int total = intent.getIntExtra((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), -1);
            // For example, extras 1 and 3 give a ratio of 0.333…, a percent of 33.33… and a
            // rounded value of 333, so 33 is returned. The integer division drops the tenth that
            // the times-ten rounding kept.
            float ratio = (float) value / (float) total;
            float percent = ratio * 100.0F;
            int rounded = Math.round(percent * 10.0F);
            return rounded / 10;
        }
    }

    public final int getStatus() {
        IntentFilter filter = new IntentFilter((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]));
        Intent intent = this.context.registerReceiver(null, filter);
        if (intent == null) {
            return -1;
        } else {
            // Returns -1 when the extra is missing, as well as when no intent is sticky.
            return intent.getIntExtra((String) NativeBridge.invoke(16777217, 0, 0L, "", new byte[0]), -1);
        }
    }

    // Battery temperature in tenths of a degree from the sticky battery intent, or -1 without one.
    public final int getBatteryTemperature() {
        Intent intent = this.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (intent == null) {
            return -1;
        }
        // For example, a value of 315 means 31.5 degrees.
        return intent.getIntExtra(android.os.BatteryManager.EXTRA_TEMPERATURE, -1);
    }
}
