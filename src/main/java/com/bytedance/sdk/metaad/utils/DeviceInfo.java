/*
 * Device facts for callers: brand, model and OS version forwarded to BuildInfo, and the device id
 * read from the app log in SdkConfig.
 */
package com.bytedance.sdk.metaad.utils;

import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;

public class DeviceInfo {

    static {
        KvStoreFactory.defaultStore().getString("did", null);
        KvStoreFactory.defaultStore().getString("oaid", null);
    }

    public static String getBrand() {
        return BuildInfo.getBrand();
    }

    public static String getDid() {
        return SdkConfig.getAppLogImpl().getAppLogDid();
    }

    public static String getModel() {
        return BuildInfo.getModel();
    }

    public static String getOsVersion() {
        return BuildInfo.getOsRelease();
    }

    // 是否为 STF-AL00 机型
    public static boolean isSpecialModel() {
        // Exact, case-sensitive match; a null model returns false.
        return "STF-AL00".equals(getModel());
    }
}
