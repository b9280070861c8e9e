package com.bytedance.awemeopen.x_2.b_2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Closeable;

import app.device.AppContextHolder;

/**
 * The device SDK's shared state and small helpers (placed in this package by a shrinker): the
 * cached version code, version name and screen density that the handlers fill on first use.
 */
public final class a_2 {
    /** Version code, 0 until read. */
    public static int e;
    /** Version name, "" until read. */
    public static String f = "";
    /** Screen density in dpi, 0 until read. */
    public static int g;

    private a_2() {
    }

    /** Closes a stream, ignoring a null one and any error. */
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /** Whether the text is null or empty. */
    public static boolean a(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Whether the app holds every one of these permissions (the network handlers ask first). */
    public static boolean b(String[] permissions) {
        Context context = AppContextHolder.shared.context;
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
