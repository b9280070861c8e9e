/*
 * Static helpers that turn an OkHttp Response into plain values: the headers into a map, and the
 * body into text, a JSONObject or a JSONArray. The JSON helpers get their text through
 * toStringBody. Every helper returns null on null input, and the body helpers also return null on
 * any thrown error, including a parse failure.
 */
package com.bytedance.sdk.metaad.proguard.http;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResponseUtils {

    /**
     * Copies the headers in order into a HashMap, so a repeated name keeps only its last value;
     * for example, two Set-Cookie headers leave only the second. A null response gives null, not
     * an empty map.
     */
    public static Map<String, String> toHeaderMap(Response response) {

        if (response != null) {
            response.headers();

            final Map<String, String> headerMap = new HashMap<>();

            final int size = response.headers().size();
            for (int i = 0; i < size; i++) {
                headerMap.put(response.headers().name(i), response.headers().value(i));
            }
            return headerMap;
        }
        return null;
    }

    public static JSONObject toJsonObject(ResponseBody body) {
        if (body == null) return null;
        try {
            String data = toStringBody(body);
            return new JSONObject(data);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * string() reads the body to the end, and an OkHttp body can be read only once, so use just
     * one of these helpers per body.
     */
    public static String toStringBody(ResponseBody body) {
        if (body == null) return null;
        try {
            return body.string();
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static JSONArray toJsonArray(ResponseBody body) {
        if (body == null) return null;
        try {
            String data = toStringBody(body);
            return new JSONArray(data);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
