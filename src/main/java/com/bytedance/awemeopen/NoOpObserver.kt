package com.bytedance.awemeopen

import androidx.lifecycle.Observer

object NoOpObserver : Observer<Any> {
    override fun onChanged(it: Any) {
        // Any non-Boolean value throws ClassCastException here.
        it as Boolean
        // The value is not used.
    }
}
