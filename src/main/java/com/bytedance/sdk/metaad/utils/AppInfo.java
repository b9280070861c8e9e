package com.bytedance.sdk.metaad.utils;

/**
 * Facts about the SDK sent with its requests.
 */
public final class AppInfo {
    /** The platform name the config server expects. */
    public static final String platform = "android";

    /** The SDK's own id and version, under which its crashes are monitored. */
    public static final String appId = "metaad";
    public static final String versionName = "1.0.0";
    public static final long versionCode = 1;

    private AppInfo() {
    }
}
