package android.support.v4.media;

/**
 * The project's string building helper (placed in this package by a shrinker).
 */
public final class c {

    private c() {
    }

    /** a and b appended to the builder, and its text. */
    public static String b(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    /** Logs the message with the flag. */
    public static void e(String message, Boolean value) {
        android.util.Log.d("TTMediationSDK", message + value);
    }
}
