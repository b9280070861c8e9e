/*
 * Keeps every value type in one concurrent map under its string key, so a put of any type replaces
 * whatever the key held. Each get casts with as? and falls back when the cast fails: after
 * putInt("a", 1), getLong("a") returns 0L and getString("a", "x") returns "x".
 */
package cachestore

import java.util.concurrent.ConcurrentHashMap

/**
 * A CacheStore held in memory only: its values are gone when the process ends.
 */
class MemoryCache : CacheStore<String> {

    /**
     * Any holds the boxed Int, Long and Boolean values and the Strings; no null can enter, as
     * every value parameter is non-null.
     */
    private val values = ConcurrentHashMap<String, Any>()

    override fun putString(key: String, value: String) {
        values[key] = value
    }

    override fun getString(key: String, defaultValue: String): String {
        return values[key] as? String ?: defaultValue
    }

    override fun putLong(key: String, value: Long) {
        values[key] = value
    }

    override fun getLong(key: String): Long {
        return values[key] as? Long ?: 0L
    }

    override fun putInt(key: String, value: Int) {
        values[key] = value
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return values[key] as? Int ?: defaultValue
    }

    override fun putBoolean(key: String, value: Boolean) {
        values[key] = value
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return values[key] as? Boolean ?: defaultValue
    }
}
