/*
 * Stands in for the NativeKV key-value store (a native mmap store, not served): each store id is a
 * SharedPreferences file of the app, and a put through edit() is stored at once, as the native
 * store does. Only the calls the code makes.
 */
package com.nativekv;

import android.content.Context;
import android.content.SharedPreferences;

public final class NativeKV {
    private static Context appContext;

    private final SharedPreferences prefs;

    private NativeKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void initialize(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static NativeKV nativeKVWithID(String id) {
        if (appContext == null) {
            throw new IllegalStateException("NativeKV.initialize was not called");
        }
        return new NativeKV(appContext.getSharedPreferences("nativekv_" + id, Context.MODE_PRIVATE));
    }

    public Editor edit() {
        return new Editor();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public final class Editor {
        public Editor putString(String key, String value) {
            prefs.edit().putString(key, value).commit();
            return this;
        }

        public Editor putLong(String key, long value) {
            prefs.edit().putLong(key, value).commit();
            return this;
        }
    }
}
