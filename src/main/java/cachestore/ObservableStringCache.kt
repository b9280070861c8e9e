package cachestore

/**
 * A String property, kept like StringCache with defaultValue for a missing key, that calls
 * onValueChanged with the new value after a write that changes the stored value.
 */
class ObservableStringCache(
    defaultValue: String,
    onValueChanged: (String) -> Unit,
    cacheProvider: () -> CacheStore<String>
) : ObservableCache<String>(defaultValue, onValueChanged, cacheProvider, CacheStore<String>::getString, CacheStore<String>::putString)
