/*
 * Stores and reads simple values in the default MMKV instance, which is created on first use. The
 * runtime type of the value or default picks the matching encode or decode call.
 */
package com.ralterix.android.tools.common

import com.tencent.mmkv.MMKV

object MMKVUtil {

    private val mmkv: MMKV by lazy {
        MMKV.defaultMMKV()
    }

    fun delete(key: String) {
        mmkv.removeValueForKey(key)
    }


    /**
     * get("k", 0) reads an Int; a default of any other type, such as Float, returns null.
     */
    fun get(key: String, defaultValue: Any = ""): Any? {
        return when (defaultValue) {
            is String -> mmkv.decodeString(key, defaultValue)
            is Int -> mmkv.decodeInt(key, defaultValue)
            is Boolean -> mmkv.decodeBool(key, defaultValue)
            is Long -> mmkv.decodeLong(key, defaultValue)
            else -> return null
        }
    }

    /**
     * Values of any other type are dropped without an error.
     */
    fun save(key: String, value: Any) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
        }
    }
}
