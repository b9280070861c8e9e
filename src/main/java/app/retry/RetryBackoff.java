/*
 * Schedules a repeating task with failure backoff. getNextRunTime asks computeNextTime for the due
 * time; when that time has passed, it runs execute, records lastRunTime, resets or increments
 * failureCount, and recomputes. Subclasses supply the task, the backoff intervals, the default
 * interval and a tag.
 */
package app.retry;

import android.app.Application;

import com.bytedance.apm.common.utility.NetworkUtils;

import logging.ErrorLog;

public abstract class RetryBackoff {
    public final AppHost host;
    public long lastRunTime;
    public int failureCount;
    /**
     * When set, the next computeNextTime returns lastRunTime 0 plus base 0, so the task is due at
     * once; the flag is then cleared.
     */
    public volatile boolean pendingReset;
    public boolean enabled;

    public RetryBackoff(AppHost host) {
        this.host = host;
    }

    public RetryBackoff(AppHost host, long lastRunTime) {
        this.host = host;
        this.lastRunTime = lastRunTime;
    }

    public abstract boolean execute();

    public abstract long[] getBackoffIntervals();

    public abstract long getDefaultInterval();

    public abstract String getTag();

    public final long computeNextTime() {
        Application application = this.host.application;
        // Network type is cached in NetworkUtils static fields and refreshed on first use and
        // after two seconds.
        if (NetworkUtils.a == NetworkUtils.NetworkType.UNKNOWN) {
            NetworkUtils.a = NetworkUtils.b(application);
        }
        // refresh the cached network type at most every two seconds
        if (System.currentTimeMillis() - NetworkUtils.b > 2000L) {
            NetworkUtils.a = NetworkUtils.b(application);
            NetworkUtils.b = System.currentTimeMillis();
        }
        NetworkUtils.NetworkType networkType = NetworkUtils.a;

        // Offline, the task is retried five seconds from now, and failureCount is left unchanged.
        if (networkType == NetworkUtils.NetworkType.NONE
                || networkType == NetworkUtils.NetworkType.UNKNOWN) {
            int logLevel = ErrorLog.level;
            return System.currentTimeMillis() + 5000L;
        }

        long baseTime;
        if (pendingReset) {
            baseTime = this.lastRunTime = 0;
            pendingReset = false;
        } else if (failureCount > 0) {
            int backoffCount = this.failureCount - 1;
            long[] intervals = getBackoffIntervals();
            // Intervals cycle rather than stopping at the last one: with three intervals,
            // failureCount 4 gives index 3 % 3 = 0, the first interval.
            baseTime = intervals[backoffCount % intervals.length];
        } else {
            baseTime = getDefaultInterval();
        }
        return lastRunTime + baseTime;
    }

    public final long getNextRunTime() {
        long nextTime = computeNextTime();

        if (nextTime <= System.currentTimeMillis()) {
            boolean succeeded = false;
            try {
                succeeded = execute();
            } catch (Exception e) {
                ErrorLog.log(e);
            } finally {
                // Runs even when execute throws; succeeded then stays false, so an exception
                // counts as a failure.
                this.lastRunTime = System.currentTimeMillis();
                if (succeeded) {
                    failureCount = 0;
                } else {
                    failureCount++;
                }
                int logLevel = ErrorLog.level;
            }
            // Recomputed so the returned time reflects the updated lastRunTime and failureCount.
            nextTime = computeNextTime();
        }

        return nextTime;
    }
}
