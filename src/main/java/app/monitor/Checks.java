package app.monitor;

/**
 * Argument checks of the event log's setup.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws with the message when the condition holds. */
    public static void check(boolean failed, String message) {
        if (failed) {
            throw new IllegalArgumentException(message);
        }
    }
}
