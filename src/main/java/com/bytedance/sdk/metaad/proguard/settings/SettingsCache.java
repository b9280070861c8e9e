/*
 * Holds the current SettingsConfig in a process-wide singleton and persists it as Base64-encoded
 * JSON under the "cfg_data" key. The storage field is assigned only in load, so load must run
 * before applySettings can save; SettingsManager calls it from its constructor. Fetched settings
 * reach getSettings through applySettings, which also queues the write on a background pool task.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.metaad.proguard.executor.PriorityTask;
import com.bytedance.sdk.metaad.proguard.executor.ThreadPoolManager;
import com.bytedance.sdk.metaad.proguard.storage.KvStore;
import com.bytedance.sdk.metaad.proguard.storage.KvStoreFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 配置管理器，用于获取配置信息
 */
public class SettingsCache {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile SettingsCache instance;
    private SettingsConfig settings = null;
    private KvStore storage = null;

    private SettingsCache() {
    }

    public static SettingsCache getInstance() {
        if (instance == null) {
            synchronized (SettingsCache.class) {
                if (instance == null) {
                    instance = new SettingsCache();
                }
            }
        }
        return instance;
    }

    /**
     * 从存储中获取配置信息
     */
    public void load() {
        storage = KvStoreFactory.settingsStore();
        String settings = storage.getString("cfg_data");
        // A null or empty stored string leaves settings null.
        if (TextUtils.isEmpty(settings)) {
            return;
        }

        try {
            // If decoding throws, the stored string is parsed as JSON unchanged.
            settings = new String(Base64.decode(settings, Base64.DEFAULT));
        } catch (Throwable e) {
            // just ignore
        }
        // Malformed JSON or a non-object root throws from here to the caller, since nothing
        // catches it.
        JsonObject settingsJson = new JsonParser().parse(settings).getAsJsonObject();
        if (settingsJson == null) {
            return;
        }

        SettingsConfig cfg = new SettingsConfig();
        cfg.parse(settingsJson);
        this.settings = cfg;
        // With false and null JSON this only sets the field again; nothing is written back.
        applySettings(false, null, cfg);
    }

    /**
     * 将配置信息保存到存储空间中
     */
    private void saveToStorage(final JsonObject json) {
        // The write runs later on a secondary pool task, so storage can lag behind the in-memory
        // value, and write errors are swallowed.
        ThreadPoolManager.getInstance().submitSecondary(new PriorityTask() {
            @Override
            public void run() {
                try {
                    // The JSON text becomes bytes in the platform default charset, then Base64,
                    // matching the decode in load.
                    storage.putString("cfg_data", Base64.encodeToString(json.toString().getBytes(), Base64.DEFAULT));
                } catch (Throwable e) {
                    // just ignore
                }
            }
        });
    }

    /**
     * Does nothing for a null setting and saves only when isNeedSave is set. The value returned by
     * getSettings is replaced here.
     */
    public void applySettings(boolean isNeedSave, JsonObject settingsJson, SettingsConfig setting) {
        if (setting == null) {
            return;
        }
        this.settings = setting;
        if (isNeedSave) {
            saveToStorage(settingsJson);
        }


    }

    public SettingsConfig getSettings() {
        return settings;
    }
}
