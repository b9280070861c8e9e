package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Long property kept in the store that cacheProvider gives at each access, under the
 * property's name; a missing key reads as 0.
 */
class LongCache(
    private val cacheProvider: () -> CacheStore<String>
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, Long>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, Long> {
        val key = property.name
        return object : ReadWriteProperty<Any, Long> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Long =
                cacheProvider().getLong(key)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
                cacheProvider().putLong(key, value)
            }
        }
    }
}
