package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property kept in the store that cacheProvider gives at each access, under the
 * property's name; a missing key reads as "".
 */
class StringCache(
    private val cacheProvider: () -> CacheStore<String>
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, String>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, String> {
        val key = property.name
        return object : ReadWriteProperty<Any, String> {
            override fun getValue(thisRef: Any, property: KProperty<*>): String =
                cacheProvider().getString(key, "")

            override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
                cacheProvider().putString(key, value)
            }
        }
    }
}
