package cachestore

/**
 * A key-value store that the cache delegates read and write through; K is the key type.
 */
interface CacheStore<K> {

    fun putString(key: K, value: String)

    fun getString(key: K, defaultValue: String): String

    fun putLong(key: K, value: Long)

    /**
     * A missing key reads as 0.
     */
    fun getLong(key: K): Long

    fun putInt(key: K, value: Int)

    fun getInt(key: K, defaultValue: Int): Int

    fun putBoolean(key: K, value: Boolean)

    fun getBoolean(key: K, defaultValue: Boolean): Boolean
}
