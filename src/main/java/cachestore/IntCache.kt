package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * An Int property kept in the store that cacheProvider gives at each access, under the
 * property's name; a missing key reads as defaultValue.
 */
class IntCache(
    private val cacheProvider: () -> CacheStore<String>,
    private val defaultValue: Int
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, Int>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, Int> {
        val key = property.name
        return object : ReadWriteProperty<Any, Int> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Int =
                cacheProvider().getInt(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
                cacheProvider().putInt(key, value)
            }
        }
    }
}
