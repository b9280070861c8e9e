/*
 * Defines a named, typed key-value store: each value type has a setter and a getter that takes a
 * default. It also covers removal, a presence test, byte arrays, string sets and Parcelable values
 * read back by class. The getters return nullable types, so a caller that passes a null default
 * can get null back for a missing key.
 */
package com.ralterix.android.tools.widget.yunshi

import android.os.Parcelable

/**
 * A named key-value store of typed values. A getter gives def when the key is missing.
 */
interface IPreferences {

    fun removeValueForKey(key: String)

    fun setString(key: String, value: String)

    fun getString(key: String, def: String?): String?

    fun setBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, def: Boolean?): Boolean?

    fun setInt(key: String, value: Int)

    fun getInt(key: String, def: Int?): Int?

    fun setLong(key: String, value: Long)

    fun getLong(key: String, def: Long?): Long?

    fun setFloat(key: String, value: Float)

    fun getFloat(key: String, def: Float?): Float?

    fun setDouble(key: String, value: Double)

    fun getDouble(key: String, def: Double?): Double?

    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T?

    fun setParcelable(key: String, value: Parcelable)

    fun setByteArray(key: String, value: ByteArray)

    fun getByteArray(key: String, def: ByteArray?): ByteArray?

    fun setStringSet(key: String, value: Set<String>)

    fun getStringSet(key: String, def: Set<String>?): Set<String>?

    fun containsKey(key: String): Boolean
}
