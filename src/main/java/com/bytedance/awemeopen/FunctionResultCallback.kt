/*
 * Adapts a OneArgFunction to ResultListener by passing each onResult value straight to it.
 */
package com.bytedance.awemeopen

import callback.ResultListener
import functions.OneArgFunction

class FunctionResultCallback(private val callback: OneArgFunction<Any?, Unit>) : ResultListener {
    override fun onResult(data: Any?) {
        this.callback.invoke(data)
    }
}
