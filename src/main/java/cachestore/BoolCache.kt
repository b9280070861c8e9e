package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean property kept in the store that cacheProvider gives at each access, under the
 * property's name; a missing key reads as defaultValue.
 */
class BoolCache(
    private val cacheProvider: () -> CacheStore<String>,
    private val defaultValue: Boolean
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, Boolean>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, Boolean> {
        val key = property.name
        return object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
                cacheProvider().getBoolean(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
                cacheProvider().putBoolean(key, value)
            }
        }
    }
}
