package android.support.v4.media;

import android.util.Log;

/**
 * The project's number logging helper for the ad adapters (placed in this package by a shrinker).
 */
public final class b_2 {
    private b_2() {
    }

    public static void d(String message, int value) {
        Log.d("TTMediationSDK", message + value);
    }
}
