/*
 * Keeps encrypted strings in SharedPreferences. Each key is stored as its SHA-1 hex, and each
 * value is AES-encrypted with a key derived from that entry's plain key plus secKey, so each entry
 * gets its own cipher key. Writes go through edit(), then chained puts, then apply(). Reads hash
 * the key, decrypt the value, and return the default only when nothing is stored.
 */
package com.bytedance.android.dy.saas.auth.utils

import android.content.SharedPreferences

class SecStorage(private val sp: SharedPreferences, private val secKey: String) {

    fun edit() = Editor(sp.edit(), secKey)

    fun getLong(key: String, defVal: Long): Long {
        val k = hash(key)
        val stored = sp.getString(k, null)

        if (stored.isNullOrEmpty())
            return defVal

        // A stored value that decrypts to text that is not a number makes toLong throw
        // NumberFormatException.
        return decode(stored, key, secKey)?.toLong() ?: defVal
    }

    fun getString(key: String, defVal: String): String? {
        val k = hash(key)
        val stored = sp.getString(k, null)

        if (stored.isNullOrEmpty())
            return defVal

        return decode(stored, key, secKey)
    }

    class Editor(private val edit: SharedPreferences.Editor, private val secKey: String) {
        fun apply() = edit.apply()

        fun putLong(key: String, value: Long?): Editor {
            val k = hash(key)
            // A null value encodes to null and is stored as null, so later reads find nothing and
            // return the default.
            val v = encode(value?.toString(), key, secKey)
            edit.putString(k, v)
            return this
        }

        fun putString(key: String, value: String?): Editor {
            val k = hash(key)
            val v = encode(value, key, secKey)
            edit.putString(k, v)
            return this
        }
    }

    companion object {

        fun encode(value: String?, key: String, secKey: String) =
            value?.run {
                // The first 16 hex characters of the SHA-1 are 16 ASCII bytes, which gives a
                // 128-bit AES key.
                val keyData = EncryptUtils.sha1Hex(key + secKey).substring(0, 16)
                EncryptUtils.encrypt(this, keyData)
            }

        fun decode(value: String?, key: String, secKey: String) =
            value?.run {
                val keyData = EncryptUtils.sha1Hex(key + secKey).substring(0, 16)
                EncryptUtils.decrypt(this, keyData)
            }

        fun hash(str: String) = EncryptUtils.sha1Hex(str)
    }
}
