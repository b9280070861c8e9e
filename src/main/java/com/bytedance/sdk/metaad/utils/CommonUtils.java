package com.bytedance.sdk.metaad.utils;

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
}
