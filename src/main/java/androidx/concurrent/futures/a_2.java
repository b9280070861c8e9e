package androidx.concurrent.futures;

/**
 * The project's string joining helper (placed in this package by a shrinker).
 */
public final class a_2 {

    private a_2() {
    }

    /** a followed by b. */
    public static String c(String a, String b) {
        return a + b;
    }
}
