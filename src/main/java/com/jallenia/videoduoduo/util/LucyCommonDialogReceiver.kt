/*
 * Dialog callback that does nothing, for places that require a (Dialog) -> Unit.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog

private object LucyCommonDialogReceiver : (Dialog) -> Unit {
    override fun invoke(it: Dialog) {}
}
