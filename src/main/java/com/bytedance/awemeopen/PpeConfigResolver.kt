/*
 * Looks up a URL's mapped value by exact key first, then by the first key the URL starts with, and
 * returns null if nothing matches.
 */
package com.bytedance.awemeopen

class PpeConfigResolver(var ppeConfigs: MutableMap<String, String>) {
    fun resolvePpeUrl(url: String): String? {
        if (ppeConfigs.containsKey(url)) {
            return ppeConfigs[url]
        }

        // When several keys are prefixes, the map's iteration order decides which wins, not key
        // length.
        for (key in ppeConfigs.keys) {
            if (url.startsWith(key)) {
                return ppeConfigs[key]
            }
        }

        return null
    }
}
