/*
 * Passes each call straight to the MMKV instance given at construction, with no copy held in
 * memory; each get hands its default to the matching decode call.
 */
package cachestore

import com.tencent.mmkv.MMKV

/**
 * A CacheStore kept in an MMKV instance, so the values last across app starts.
 */
class MmkvCache(private val mmkv: MMKV) : CacheStore<String> {

    override fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun getString(key: String, defaultValue: String): String {
        // decodeString can hand back null, so the elvis keeps the result non-null and falls back
        // to defaultValue.
        return mmkv.decodeString(key, defaultValue) ?: defaultValue
    }

    override fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    override fun getLong(key: String): Long {
        return mmkv.decodeLong(key, 0L)
    }

    override fun putInt(key: String, value: Int) {
        mmkv.encode(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }
}
