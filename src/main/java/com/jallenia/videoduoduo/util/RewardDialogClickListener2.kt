/*
 * Click handler whose four untyped fields are cast according to _key_; a field of the wrong type
 * throws ClassCastException only when the click arrives.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import callback.Callback2
import callback.DialogConfirmCallback
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import java.util.Timer
import java.util.TimerTask

class RewardDialogClickListener2(val value: Any?, val extra: Any?, val value2: Any?, val extra2: KeyEvent.Callback?, val _key_: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any key other than 0 passes the fields, in order, to
        // RewardDialogUtils.receiveLunchReward along with the clicked view.
        when (_key_) {
            0 -> {
                val timer = value as TimerTask
                val close = extra as Timer
                val callback = value2 as Callback2
                val dialog = extra2 as Dialog
                // For key 0 the task and its Timer are cancelled first so no further scheduled run
                // starts, then the Callback2 runs, and only then is the dialog dismissed.
                timer.cancel()
                close.cancel()
                callback.invoke()
                dialog.dismiss()
            }
            else -> RewardDialogUtils.receiveLunchReward(value as DialogConfirmCallback<View, Unit>, extra as TextView, value2 as View, extra2 as View, v)
        }
    }
}
