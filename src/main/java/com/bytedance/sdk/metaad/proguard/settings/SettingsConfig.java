package com.bytedance.sdk.metaad.proguard.settings;

import com.google.gson.JsonObject;

/**
 * The settings the server sent, kept as the JSON object it came in, which is saved and handed to
 * the settings listeners.
 */
public class SettingsConfig {
    private transient JsonObject json;

    public void parse(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }
}
