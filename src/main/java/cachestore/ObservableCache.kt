package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the store under its own name, defaultValue for a missing key, that calls
 * onValueChanged with the new value after a write that changes the stored value; [read] and
 * [write] are the store's calls for the value's type.
 */
open class ObservableCache<T>(
    private val defaultValue: T,
    private val onValueChanged: (T) -> Unit,
    private val cacheProvider: () -> CacheStore<String>,
    private val read: CacheStore<String>.(String, T) -> T,
    private val write: CacheStore<String>.(String, T) -> Unit
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, T>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, T> {
        val key = property.name
        return object : ReadWriteProperty<Any, T> {
            override fun getValue(thisRef: Any, property: KProperty<*>): T =
                cacheProvider().read(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
                val store = cacheProvider()
                val oldValue = store.read(key, defaultValue)
                store.write(key, value)
                if (oldValue != value) {
                    onValueChanged(value)
                }
            }
        }
    }
}
