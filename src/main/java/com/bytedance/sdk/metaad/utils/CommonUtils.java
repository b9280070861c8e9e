package com.bytedance.sdk.metaad.utils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Shared lookups of the SDK.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The device id, as the host's event log keeps it. */
    public static String getDeviceId() {
        return DeviceInfo.getDid();
    }

    /** Whether the ad SDK that serves the draw ads has started. */
    public static boolean isSdkInitialized() {
        return TTAdSdk.isSdkReady();
    }

    public static boolean isSdkReady() {
        return TTAdSdk.isSdkReady();
    }

    /** Whether the ad SDK is there to load ads, started or not. */
    public static boolean isSdkEnabled() {
        return TTAdSdk.getAdManager() != null;
    }
}
