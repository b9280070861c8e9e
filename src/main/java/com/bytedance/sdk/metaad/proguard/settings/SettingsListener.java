/*
 * Callback that receives the whole settings JSON whenever SettingsManager delivers cached or newly
 * fetched settings.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import com.google.gson.JsonObject;

/**
 * 配置更新监听回调
 */
public interface SettingsListener {
    void onSettingsChanged(JsonObject jsonObject);
}
