package android.support.v4.media;

import android.util.Log;

/**
 * The project's log-and-return helper for the ad adapters (placed in this package by a shrinker).
 */
public final class a_2 {
    private a_2() {
    }

    /** Logs the message with the value and returns the result boxed. */
    public static Object a(int result, int value, String message) {
        Log.d("TTMediationSDK", message + value);
        return result;
    }
}
