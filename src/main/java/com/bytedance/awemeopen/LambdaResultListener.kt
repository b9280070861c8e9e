/*
 * Wraps a lambda as a ResultCallback; onResult hands its argument on unchanged.
 */
package com.bytedance.awemeopen

import callback.ResultCallback

class LambdaResultListener(private val callback: (Any?) -> Unit): ResultCallback {
    override fun onResult(errorInfo: Any?) {
        callback.invoke(errorInfo)
    }
}
