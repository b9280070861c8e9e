package androidx.appcompat.app

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * A delayed step of the app's screens (placed in this package by a shrinker). Kind 2 pops up the
 * soft keyboard over the activity, for an input field that has just taken focus.
 */
class a_2(private val kind: Int, private val activity: Activity) : Runnable {
    override fun run() {
        if (kind == 2) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }
}
