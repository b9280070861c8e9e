package com.bytedance.sdk.metaad.utils;

import android.content.Context;

/**
 * The application context that the SDK keeps from its init.
 */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void setContext(Context value) {
        context = value != null && value.getApplicationContext() != null ? value.getApplicationContext() : value;
    }

    public static Context getContext() {
        return context;
    }
}
