package com.bytedance.sdk.metaad.utils;

/**
 * Facts about the SDK sent with its requests.
 */
public final class AppInfo {
    /** The platform name the config server expects. */
    public static final String platform = "android";

    private AppInfo() {
    }
}
