/*
 * Adapts a Kotlin function into a LiveData Observer. Equality and hashing go through the wrapped
 * function, so two wrappers around the same function instance are treated as the same observer.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Compares the delegates rather than the wrapper objects, and returns false for observers
        // that expose no function delegate.
        if (other is Observer<*> && other is FunctionAdapter) return function == other.getFunctionDelegate()
        return false
    }

    override fun hashCode(): Int = function.hashCode()
}
