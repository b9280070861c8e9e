/*
 * Singleton holding draw-ad configuration parsed from a JSON response, read back by integer key;
 * only key 1 is ever filled.
 */
package com.bytedance.sdk.metaad.proguard.manager;

import com.google.gson.Gson;

import java.util.HashMap;

public class DrawConfig {

    public static class DrawConfigHolder {
        private static final DrawConfig INSTANCE = new DrawConfig();

        public static DrawConfig getInstance() {
            return INSTANCE;
        }
    }

    public static DrawConfig getInstance() {
        return DrawConfigHolder.getInstance();
    }

    /**
     * Not synchronized; each parseResponse overwrites the value under key 1.
     */
    private HashMap<Integer, String> responses = new HashMap<>();

    public void parseResponse(String response) {
        DrawConfigResponse drawConfigResponse = new Gson().fromJson(response, DrawConfigResponse.class);
        // key 1 holds the video draw native ad id
        responses.put(1, drawConfigResponse.getVideoDrawNativeAdId());
    }

    /**
     * Returns null for any key that was never filled, which is every key but 1.
     */
    public String getValue(int key) {
        return responses.get(key);
    }
}
