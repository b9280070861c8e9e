package cachestore

/**
 * A BoolCache that calls onValueChanged with the new value after a write that changes the stored
 * value.
 */
class ObservableBoolCache(
    defaultValue: Boolean,
    onValueChanged: (Boolean) -> Unit,
    cacheProvider: () -> CacheStore<String>
) : ObservableCache<Boolean>(defaultValue, onValueChanged, cacheProvider, CacheStore<String>::getBoolean, CacheStore<String>::putBoolean)
