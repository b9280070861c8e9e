package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A String property, kept like StringCache with defaultValue for a missing key, that calls
 * onValueChanged with the new value after a write that changes the stored value.
 */
class ObservableStringCache(
    private val defaultValue: String,
    private val onValueChanged: (String) -> Unit,
    private val cacheProvider: () -> CacheStore<String>
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, String>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, String> {
        val key = property.name
        return object : ReadWriteProperty<Any, String> {
            override fun getValue(thisRef: Any, property: KProperty<*>): String =
                cacheProvider().getString(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
                val store = cacheProvider()
                val oldValue = store.getString(key, defaultValue)
                store.putString(key, value)
                if (oldValue != value) {
                    onValueChanged(value)
                }
            }
        }
    }
}
