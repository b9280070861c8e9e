/*
 * Fluent builder that collects event fields in a JSONObject and hands them to the app log: create
 * names the event, the put methods add fields and return this, and send logs the payload, then
 * passes it on as "pangrowth_content_" + name.
 */
package com.bytedance.sdk.metaad.utils;

import android.text.TextUtils;

import org.json.JSONObject;

public final class EventBuilder {

    private final String eventName;
    private JSONObject params = new JSONObject();

    private EventBuilder(String eventName) {
        this.eventName = eventName;
    }

    public static EventBuilder create(String eventName) {
        return new EventBuilder(eventName);
    }

    public EventBuilder putString(String key, String value) {
        try {
            // Null or empty keys and values are dropped, and any throwable from the JSON helper is
            // swallowed, so a bad field never breaks the chain.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                JSON.putObject(this.params, key, value);
            }
        } catch (Throwable ignored) {
        }

        return this;
    }

    public EventBuilder putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                JSON.putInt(this.params, key, value);
            }
        } catch (Throwable ignored) {
        }

        return this;
    }

    public void send() {
        Logger.debug(eventName + "=" + params.toString());
        SdkConfig.getAppLogImpl().onEventV3("pangrowth_content_" + eventName, params);
    }
}
