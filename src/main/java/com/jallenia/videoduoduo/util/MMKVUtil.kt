/*
 * A thin wrapper over the default MMKV instance that picks the typed encode or decode call from
 * the runtime type of the value or of the default.
 */
package com.jallenia.videoduoduo.util

import com.tencent.mmkv.MMKV

/**
 * MMKV工具类
 **/
object MMKVUtil {

    val mmkv by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * Values of any type other than String, Int, Boolean or Long, such as Float, are silently
     * dropped.
     */
    fun put(key: String, value: Any) {
        if (value is String) {
            mmkv.encode(key, value)
        } else if (value is Int) {
            mmkv.encode(key, value)
        } else if (value is Boolean) {
            mmkv.encode(key, value)
        } else if (value is Long) {
            mmkv.encode(key, value)
        }
    }

    /**
     * The default's type picks the decoder, so read each key with the type it was written with;
     * any other default type returns null.
     */
    operator fun get(key: String, defaultValue: Any): Any? {
        return if (defaultValue is String) {
            mmkv.decodeString(key, defaultValue)
        } else if (defaultValue is Int) {
            mmkv.decodeInt(key, defaultValue)
        } else if (defaultValue is Boolean) {
            mmkv.decodeBool(key, defaultValue)
        } else if (defaultValue is Long) {
            mmkv.decodeLong(key, defaultValue)
        } else null
    }
}
