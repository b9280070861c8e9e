/*
 * These are thin wrappers over JSONObject.put. Both pass on any JSONException from put, for
 * example one raised for a NaN or infinite Double value.
 */
package com.bytedance.sdk.metaad.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts into a JSONObject.
 */
public final class JSON {
    private JSON() {
    }

    public static void putObject(JSONObject json, String key, Object value) throws JSONException {
        json.put(key, value);
    }

    public static void putInt(JSONObject json, String key, int value) throws JSONException {
        json.put(key, value);
    }
}
