/*
 * Factory functions, each taking a provider of a string-keyed CacheStore and returning a property
 * delegate provider. Library classes use them to declare stored Int, String, Long and Boolean
 * properties with a one-line delegate. RestrictTo limits their use to the library itself.
 */
package com.ralterix.android.ad.cache

import androidx.annotation.RestrictTo
import cachestore.BoolCache
import cachestore.CacheStore
import cachestore.IntCache
import cachestore.LongCache
import cachestore.ObservableBoolCache
import cachestore.ObservableStringCache
import cachestore.StringCache
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty

/**
 * The Int and plain Boolean factories fix a starting value, 0 here and false in boolCache. The
 * string and long factories pass none.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
val intCache: (() -> CacheStore<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, Int>> =
        { cacheProvider -> IntCache(cacheProvider, 0) }

/**
 * No default is passed, so whatever StringCache applies on its own is used.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
val stringCache: (() -> CacheStore<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, String>> =
        { cacheProvider -> StringCache(cacheProvider) }

@RestrictTo(RestrictTo.Scope.LIBRARY)
val longCache: (() -> CacheStore<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, Long>> =
        { cacheProvider -> LongCache(cacheProvider) }

@RestrictTo(RestrictTo.Scope.LIBRARY)
val boolCache: (() -> CacheStore<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, Boolean>> =
        { cacheProvider -> BoolCache(cacheProvider, false) }

/**
 * Like boolCache, but the caller picks the default, e.g. boolCacheWithDefault(true) { store },
 * with the provider as a trailing lambda.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
val boolCacheWithDefault: (Boolean, () -> CacheStore<String>) -> PropertyDelegateProvider<Any, ReadWriteProperty<Any, Boolean>> =
        { defaultValue, cacheProvider -> BoolCache(cacheProvider, defaultValue) }

/**
 * Argument order differs from BoolCache: ObservableBoolCache takes the default, then the change
 * callback, then the provider last.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
val observableBoolCache: (Boolean, (Boolean) -> Unit, () -> CacheStore<String>) -> PropertyDelegateProvider<Any,
        ReadWriteProperty<Any, Boolean>> = { defaultValue, onValueChanged, cacheProvider -> ObservableBoolCache(defaultValue, onValueChanged, cacheProvider) }

/**
 * Same shape as observableBoolCache, with a callback typed on String.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
val observableStringCache: (String, (String) -> Unit, () -> CacheStore<String>) -> PropertyDelegateProvider<Any,
        ReadWriteProperty<Any, String>> = { defaultValue, onValueChanged, cacheProvider -> ObservableStringCache(defaultValue, onValueChanged, cacheProvider) }
