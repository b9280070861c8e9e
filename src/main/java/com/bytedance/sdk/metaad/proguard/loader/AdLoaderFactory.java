/*
 * Chooses the provider that builds ad loaders and rewrites extra-info maps with an "open_ad_" key
 * prefix.
 */
package com.bytedance.sdk.metaad.proguard.loader;

import com.bytedance.sdk.metaad.proguard.openad.OpenLoaderFactory;
import com.bytedance.sdk.metaad.utils.CommonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 广告加载工厂
 */
public class AdLoaderFactory {
    /**
     * Returns a provider when the SDK is either ready or enabled, and null otherwise; both
     * branches return the same kind of provider.
     */
    public static AdLoaderProvider createTokenProvider() {
        if (CommonUtils.isSdkReady()) {
            return AdLoaderFactoryHolder.getInstance();
        } else if (CommonUtils.isSdkEnabled()) {
            return AdLoaderFactoryHolder.getInstance();
        }
        return null;
    }

    public static class AdLoaderFactoryHolder {
        /**
         * Builds a new OpenLoaderFactory on each call, not a shared instance.
         */
        public static AdLoaderProvider getInstance() {
            return new OpenLoaderFactory();
        }
    }

    /**
     * Copies the entries into a new HashMap with prefixed keys, leaving the input map unchanged;
     * entry order is not kept. Example: {"request_id": "7"} becomes {"open_ad_request_id": "7"}.
     * Null input gives null.
     */
    public static Map<String, Object> addOpenAdPrefix(Map<String, Object> map) {
        if (map == null) return null;
        Map<String, Object> newMap = new HashMap<>();
        try {
            Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                // A null key becomes "open_ad_null" through string concatenation.
                String key = "open_ad_" + entry.getKey();
                Object value = entry.getValue();
                newMap.put(key, value);
            }
            return newMap;
        } catch (Throwable t) {
            return null;
        }
    }
}
