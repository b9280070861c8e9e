package ad.util;

import android.content.Context;
import android.util.Log;

/**
 * The adapter's notes on where its work runs: tasks done, and ads made off the mediation thread.
 */
public final class MainThreadHelper {
    private static final String TAG = "TTMediationSDK_GDT";

    private MainThreadHelper() {
    }

    public static void markTaskDone(Context context, String task) {
        Log.d(TAG, "task done: " + task);
    }

    public static void onExecuted(Context context, String task) {
        Log.d(TAG, "executed: " + task);
    }

    public static void handleOffMainThread(Context context, String caller) {
        Log.w(TAG, caller + " ran on " + Thread.currentThread().getName() + ", not on gm_t_main");
    }
}
