package cachestore

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A BoolCache that calls onValueChanged with the new value after a write that changes the stored
 * value.
 */
class ObservableBoolCache(
    private val defaultValue: Boolean,
    private val onValueChanged: (Boolean) -> Unit,
    private val cacheProvider: () -> CacheStore<String>
) : PropertyDelegateProvider<Any, ReadWriteProperty<Any, Boolean>> {

    override fun provideDelegate(thisRef: Any, property: KProperty<*>): ReadWriteProperty<Any, Boolean> {
        val key = property.name
        return object : ReadWriteProperty<Any, Boolean> {
            override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
                cacheProvider().getBoolean(key, defaultValue)

            override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
                val store = cacheProvider()
                val oldValue = store.getBoolean(key, defaultValue)
                store.putBoolean(key, value)
                if (oldValue != value) {
                    onValueChanged(value)
                }
            }
        }
    }
}
