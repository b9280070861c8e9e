/*
 * Reads and writes a String property keyed by its property name, fetching the store from the
 * provider on every access. Same-named properties in different classes share one entry.
 */
package com.ralterix.android.ad.cache

import cachestore.CacheStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringCacheDelegate(private val provider: () -> CacheStore<String>) : ReadWriteProperty<Any?, String> {

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        provider.invoke().putString(property.name, value)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return provider.invoke().getString(property.name, "")
    }

}
