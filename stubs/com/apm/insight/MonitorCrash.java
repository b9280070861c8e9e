// Stands in for the APMInsight crash SDK's per-SDK monitor (com.apm.insight, not served): keeps
// the SDK's config and tags that a crash report would carry; it reports nothing.
package com.apm.insight;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * initSDK ignores the context and installs no crash handler, unlike the real SDK, which starts
 * crash monitoring there; the Config fields are stored here but never read.
 */
public class MonitorCrash {
    private final Config config;
    private final Map<String, String> tags = new HashMap<>();

    private MonitorCrash(Config config) {
        this.config = config;
    }

    public static MonitorCrash initSDK(Context context, Config config) {
        return new MonitorCrash(config);
    }

    public MonitorCrash addTags(String key, String value) {
        tags.put(key, value);
        return this;
    }

    public static class Config {
        String aid;
        String[] keyWords;
        String token;
        String versionName;
        long versionCode;
        String channel;
        IDynamicParams dynamicParams;

        public static Config sdk(String aid) {
            Config config = new Config();
            config.aid = aid;
            return config;
        }

        public Config keyWords(String... keyWords) {
            this.keyWords = keyWords;
            return this;
        }

        public Config token(String token) {
            this.token = token;
            return this;
        }

        public Config versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Config versionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Config channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Config dynamicParams(IDynamicParams dynamicParams) {
            this.dynamicParams = dynamicParams;
            return this;
        }

        public Config build() {
            return this;
        }

        public interface IDynamicParams {
            String getDid();

            String getUserId();
        }
    }
}
