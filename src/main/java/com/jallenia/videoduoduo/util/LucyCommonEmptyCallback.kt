/*
 * No-argument callback that does nothing when invoked, held as one shared object.
 */
package com.jallenia.videoduoduo.util

private object LucyCommonEmptyCallback : () -> Unit {
    override fun invoke() {}
}
