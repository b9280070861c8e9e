/*
 * A callback that does nothing, the default when no limit handler is passed.
 */
package com.jallenia.videoduoduo.ui.tab.homepage

internal object ReceiveNoopCallback : () -> Unit {
    override fun invoke() = Unit
}
