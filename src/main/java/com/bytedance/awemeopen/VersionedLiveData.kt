package com.bytedance.awemeopen

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that counts the values set on it; version goes up on each setValue.
 */
open class VersionedLiveData<T> : MutableLiveData<T> {

    var version: Int = 0
        private set

    constructor() : super()

    constructor(value: T) : super(value)

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }
}
