package app.monitor;

import android.util.Log;

/**
 * The event log's own log: what it tries and what fails on the way, to the system log.
 */
public final class AppLogger {
    private static final String TAG = "AppLog";

    private AppLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
