package com.bytedance.awemeopen;

/**
 * Mutable start and end pair, both 0 until set. No ordering between them is enforced.
 */
public final class TimeRange2 {
    public long startTime;
    public long endTime;

    public TimeRange2() {
    }

    /** Starts a new window of watch time from now. */
    public void start() {
        startTime = android.os.SystemClock.elapsedRealtime();
    }
}
