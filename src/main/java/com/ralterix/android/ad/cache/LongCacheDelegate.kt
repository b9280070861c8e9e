/*
 * Stores a Long property under its property name, calling the provider afresh on each read and
 * write. Properties with the same name therefore share one entry.
 */
package com.ralterix.android.ad.cache

import cachestore.CacheStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongCacheDelegate(private val provider: () -> CacheStore<String>) : ReadWriteProperty<Any?, Long> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        provider.invoke().putLong(property.name, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        return provider.invoke().getLong(property.name)
    }

}
