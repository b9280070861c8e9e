/*
 * LiveData observer that wraps a Kotlin lambda and exposes it through FunctionAdapter, so two
 * wrappers around the same lambda compare equal and hash alike.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionDelegateObserver(
    val function: (arg: Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Matches any observer that also adapts a function, compared only by that wrapped function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
