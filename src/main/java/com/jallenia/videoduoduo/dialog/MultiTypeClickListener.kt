/*
 * Handles clicks for a kind value where the listener carries both a target and an extra argument.
 * Kind 0 runs a two-click confirm on an agreement dialog, 1 hands the argument as feed ad data to
 * a render callback, and any other kind forwards to a static fragment handler.
 */
package com.jallenia.videoduoduo.dialog

import android.view.View
import android.widget.TextView
import com.cscc.obtainmoney.R
import com.ralterix.android.ad.core.RenderCallback
import com.ralterix.android.ad.core.feed.FeedAdData
import com.ralterix.android.tools.conversion.MonetaryUnitFragment

class MultiTypeClickListener(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?
) : View.OnClickListener {
    /**
     * Fixes kind at 2, so this form always takes the else branch with the fragment as target and
     * the TextView as argument.
     */
    constructor(textView: TextView, fragment: MonetaryUnitFragment) : this(2, fragment, textView)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val dialog = target as AgreementDialog
                if (dialog.tipShown) {
                    dialog.onConfirm?.invoke()
                    // Cleared after the call so a later click on the same dialog cannot run the
                    // confirm action a second time.
                    dialog.onConfirm = null
                    dialog.dismiss()
                } else {
                    // First click only shows the reminder text
                    dialog.tipShown = true
                    val text = dialog.context?.getString(R.string.agreement_dialog_context8)
                    (argument as TextView).text = text
                }
            }
            1 -> (target as RenderCallback).onRenderExpressAd(argument as FeedAdData)
            else -> MonetaryUnitFragment.handleClick(argument as TextView, target as MonetaryUnitFragment, v)
        }
    }
}
