package com.bytedance.awemeopen

/**
 * Hears a loading animation's result; callback is the library listener made for it, kept so that
 * it can be removed again.
 */
abstract class AoLottieListener<T> {
    var callback: Any? = null

    abstract fun onResult(result: T)
}
