/*
 * Wraps one MMKV instance per preference ID behind IPreferences, mapping each typed setter to
 * encode and each getter to the matching decode call. Getters take a nullable default: when one is
 * given it is passed to MMKV, otherwise the overload without a default is used. init must run once
 * before any instance is created, since the mmkv field is opened in the constructor.
 */
package com.ralterix.android.tools.widget.yunshi

import android.app.Application
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * 基于mmkv实现的键值存储
 */
open class BasePreferences(preferenceId: String) : IPreferences {
    /**
     * Instances built with the same preferenceId read and write the same store.
     */
    private val mmkv = MMKV.mmkvWithID(preferenceId)

    override fun removeValueForKey(key: String) {
        mmkv.removeValueForKey(key)
    }

    override fun setString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    override fun getString(key: String, def: String?): String? {
        // With def null this reduces to decodeString(key), so a missing key returns null rather
        // than a fallback string.
        return def?.let { mmkv.decodeString(key, it) } ?: mmkv.decodeString(key)
    }

    override fun setBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun getBoolean(key: String, def: Boolean?): Boolean? {
        // decodeBool never returns null, so the run branch is reached only when def is null and
        // MMKV's built-in default applies.
        return def?.let {
            mmkv.decodeBool(key, it)
        } ?: run {
            mmkv.decodeBool(key)
        }
    }

    override fun setInt(key: String, value: Int) {
        mmkv.encode(key,value)
    }

    override fun getInt(key: String, def: Int?): Int? {
        return def?.let {
            mmkv.decodeInt(key, it)
        } ?: run {
            mmkv.decodeInt(key)
        }
    }

    override fun setLong(key: String, value: Long) {
        mmkv.encode(key,value)
    }

    override fun getLong(key: String, def: Long?): Long? {
        return def?.let {
            mmkv.decodeLong(key, it)
        } ?: run {
            mmkv.decodeLong(key)
        }
    }

    override fun setFloat(key: String, value: Float) {
        mmkv.encode(key,value)
    }

    override fun getFloat(key: String, def: Float?): Float? {
        return def?.let {
            mmkv.decodeFloat(key, it)
        } ?: run {
            mmkv.decodeFloat(key)
        }
    }

    override fun setDouble(key: String, value: Double) {
        mmkv.encode(key,value)
    }

    override fun getDouble(key: String, def: Double?): Double? {
        return def?.let {
            mmkv.decodeDouble(key, it)
        } ?: run {
            mmkv.decodeDouble(key)
        }
    }

    override fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        return mmkv.decodeParcelable(key, tClass)
    }

    override fun setParcelable(key: String, value: Parcelable) {
        mmkv.encode(key,value)
    }

    override fun setByteArray(key: String, value: ByteArray) {
        mmkv.encode(key,value)
    }

    override fun getByteArray(key: String, def: ByteArray?): ByteArray? {
        return def?.let {
            mmkv.decodeBytes(key, it)
        } ?: run {
            // With no default, a missing key yields null here, unlike the numeric getters, which
            // fall back to MMKV's built-in values.
            mmkv.decodeBytes(key, null)
        }
    }

    override fun setStringSet(key: String, value: Set<String>) {
        mmkv.encode(key,value)
    }

    override fun getStringSet(key: String, def: Set<String>?): Set<String>? {
        return def?.let {
            mmkv.decodeStringSet(key, it)
        } ?: run {
            mmkv.decodeStringSet(key, null)
        }
    }

    override fun containsKey(key: String): Boolean {
        return mmkv.containsKey(key)
    }

    companion object {
        /**
         * Roots every store under filesDir/mmkv with info-level logging; call it during
         * Application setup before constructing any BasePreferences.
         */
        fun init(application: Application) {
            MMKV.initialize(application,
                application.filesDir.absolutePath + "/mmkv", MMKVLogLevel.LevelInfo)
        }
    }
}
