package com.bytedance.sdk.metaad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;

public class DeviceInfo {

    static {
        // Reading these keys opens the default store when the class loads; the values are
        // discarded.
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

    /** The active network's type name ("WIFI", "MOBILE", ...), or "NONE" with no connected network. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : "NONE";
    }

    public static String getOsVersion() {
        return BuildInfo.getOsRelease();
    }

    // 是否为 STF-AL00 机型
    public static boolean isSpecialModel() {
        return "STF-AL00".equals(getModel());
    }
}
