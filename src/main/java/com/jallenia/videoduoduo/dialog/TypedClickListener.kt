/*
 * Handles clicks where the listener holds an owner object and a TextView, with the action chosen
 * by kind. Kind 0 is the agreement dialog's two-step confirm: the first click swaps in the
 * reminder text, and the next runs onConfirm once, clears it and dismisses. Kind 1 passes the
 * owner as an EditText to a number conversion handler.
 */
package com.jallenia.videoduoduo.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.ralterix.android.tools.conversion.NumberTransitionFragment
import com.ralterix.android.tools.widget.encourage.EncouragementFragment

class TypedClickListener(
    private val owner: Any?,
    private val textView: TextView,
    private val kind: Int
) : View.OnClickListener {
    /**
     * Sets kind to 2, so clicks go to the encouragement fragment's static handler.
     */
    constructor(textView: TextView, fragment: EncouragementFragment) : this(fragment, textView, 2)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = owner as AgreementDialog
                if (dialog.tipShown) {
                    dialog.onConfirm?.invoke()
                    dialog.onConfirm = null
                    dialog.dismiss()
                } else {
                    // First click only shows the reminder text
                    dialog.tipShown = true
                    val text = dialog.context?.getString(R.string.agreement_dialog_context8)
                    textView.text = text
                }
            }
            1 -> NumberTransitionFragment.handleClick(owner as EditText, textView, v)
            else -> EncouragementFragment.handleClick(textView, owner as EncouragementFragment, v)
        }
    }
}
