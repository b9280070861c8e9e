/*
 * Small observable holder. setValue pushes the value to every registered observer, and observe
 * replays the current value once if any value was ever set.
 */
package com.bytedance.awemeopen

import androidx.lifecycle.Observer

class ObservableData<T> {
    var value: T? = null
        private set
    private val observers: MutableList<Observer<T>> = ArrayList()
    private var version = 0

    fun setValue(value: T?) {
        // Observers run before value is updated, so reading value inside onChanged still returns
        // the old value.
        for (observer in observers) {
            observer.onChanged(value as T)
        }
        version++
        this.value = value
    }

    fun observe(observer: Observer<T>) {
        // version separates "never set" from "set to null", so after setValue(null) a new observer
        // still receives null.
        if (version != 0) {
            observer.onChanged(value as T)
        }
        observers.add(observer)
    }
}
