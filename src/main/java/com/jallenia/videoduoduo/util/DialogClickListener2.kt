/*
 * Routes a click by _key_: for 0, value is an AppDialog that is dismissed before the Callback2 in
 * extra runs; any other key passes value as an EditText, extra as a TextView and the clicked view
 * to MonetaryUnitFragment.onConvertClick, and a field of the wrong type throws ClassCastException.
 */
package com.jallenia.videoduoduo.util

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import callback.Callback2
import com.ralterix.android.tools.conversion.MonetaryUnitFragment
import dialog.AppDialog

class DialogClickListener2(val _key_: Int, val value: KeyEvent.Callback, val extra: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (_key_) {
            0 -> {
                val dialog = value as AppDialog
                val close = extra as Callback2
                dialog.dismiss()
                close.invoke()
            }
            else -> MonetaryUnitFragment.onConvertClick(value as EditText, extra as TextView, v)
        }
    }
}
