package com.bytedance.sdk.metaad.utils;

/**
 * Argument checks of the SDK's entry points.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Throws NullPointerException with the message when the value is null.
     */
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
