/*
 * Routes a click to one of two handlers picked by kind, casting the untyped owner and target
 * fields to what that branch needs.
 */
package com.jallenia.videoduoduo.util

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.ralterix.android.tools.loan.LoanFragment

import dialog.AppDialog

class ActionClickListener(
    @JvmField val kind: Int,
    @JvmField val target: KeyEvent.Callback,
    @JvmField val owner: Any
) : View.OnClickListener {
    // kind 为 0 时把弹窗交给签到回调，否则交给 LoanFragment 处理输入框点击
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Only the Function1 type is checked at runtime, so a mismatched parameter type
                // fails when invoked, not here.
                val onSign = owner as (AppDialog) -> Unit
                onSign.invoke(target as AppDialog)
            }
            else -> LoanFragment.onInputClick(owner as LoanFragment, target as EditText, v)
        }
    }
}
