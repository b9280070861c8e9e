/*
 * Wrapper over android.util.Log where every level, errors included, prints only when
 * SdkConfig.debugEnabled is true. The shorter overloads fill in the default tag and a null
 * throwable before reaching the three-argument forms.
 */
package com.bytedance.sdk.metaad.utils;

import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    public static void debug(String message) {
        Logger.debug("MetaAdSdk", message);
    }

    public static void error(String message) {
        Logger.error("MetaAdSdk", message);
    }

    public static void info(String tag, String message) {
        Logger.info(tag, message, null);
    }

    public static void debug(String tag, String message) {
        Logger.debug(tag, message, null);
    }

    public static void error(String tag, String message) {
        Logger.error(tag, message, null);
    }

    public static void info(String tag, String message, Throwable tr) {
        if (SdkConfig.debugEnabled) {
            Log.i(buildTag(tag), message, tr);
        }
    }

    public static void debug(String tag, String message, Throwable tr) {
        if (SdkConfig.debugEnabled) {
            Log.d(buildTag(tag), message, tr);
        }
    }

    public static void error(String tag, String message, Throwable tr) {
        if (SdkConfig.debugEnabled) {
            Log.e(buildTag(tag), message, tr);
        }
    }

    private static String buildTag(String tag) {
        // Every tag gets the "MetaAdSdk-" prefix and an empty tag becomes "MetaAdSdk", so
        // error("x") logs under "MetaAdSdk-MetaAdSdk" and info("APMHelper", ...) under
        // "MetaAdSdk-APMHelper".
        return "MetaAdSdk-" + (TextUtils.isEmpty(tag) ? "MetaAdSdk" : tag);
    }
}
