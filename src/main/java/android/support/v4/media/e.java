package android.support.v4.media;

/**
 * The project's string joining helper (placed in this package by a shrinker).
 */
public final class e {

    private e() {
    }

    /** a, b and c joined in order. */
    public static String c(String a, String b, String c) {
        return a + b + c;
    }

    /** Logs the message with the map. */
    public static void e(String message, java.util.Map<?, ?> value) {
        android.util.Log.d("TTMediationSDK", message + value);
    }
}
