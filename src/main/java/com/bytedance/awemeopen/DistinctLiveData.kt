/*
 * Works as MutableLiveData but drops setValue and postValue calls whose value equals the current
 * one by ==. setValueDirect skips that check to force a dispatch.
 */
package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

class DistinctLiveData<T>(initialValue: T) : MutableLiveData<T>() {
    init {
        // This goes through the overridden check while the value is still null, so a null
        // initialValue is never actually set.
        setValue(initialValue)
    }

    fun setValueDirect(value: T?) {
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        // The comparison is against the current value, not against a post still pending.
        if (this.value == value) return
        super.postValue(value)
    }

    override fun setValue(value: T?) {
        if (this.value == value) return
        super.setValue(value)
    }
}
