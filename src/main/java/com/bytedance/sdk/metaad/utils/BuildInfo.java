/*
 * Caches the device brand, model and OS release from android.os.Build in static fields on first
 * read; an empty cached value is read again on each call.
 */
package com.bytedance.sdk.metaad.utils;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;

public class BuildInfo {

    static {
        // Loading this class opens the default store through these reads; the values read are not
        // kept.
        KvStoreFactory.defaultStore().getString("did", null);
        KvStoreFactory.defaultStore().getString("oaid", null);
    }

    private static String brand;
    private static String model;

    private static String osRelease;

    public static String getBrand() {
        // 缓存品牌
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }

        return brand;
    }

    // model 不做品牌自动拼接
    public static String getModel() {
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }

        return model;
    }

    public static String getOsRelease() {
        if (TextUtils.isEmpty(osRelease)) {
            osRelease = Build.VERSION.RELEASE;
        }

        return osRelease;
    }
}
