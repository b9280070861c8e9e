/*
 * Applies one countdown tick to the lucky-draw screen using the padded values LuckCountdownTask
 * prepared. While seconds remain it decrements the bean's timeSlot and shows mm:ss beside the
 * video icon; at zero it moves the icon onto the luck counter, cancels the countdown and refreshes
 * state and items. When the activity has no luckBean it does nothing.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.widget.TextView
import com.cscc.obtainmoney.R

class LuckCountdownRunnable(
    private val activity: LuckActivity,
    private val remaining: Int,
    private val textView: TextView,
    private val minutes: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val seconds: kotlin.jvm.internal.Ref.ObjectRef<String>
) : Runnable {

    override fun run() {
        if (activity.luckBean != null) {
            if (remaining > 0) {
                activity.luckBean!!.timeSlot--
                textView.text = "${minutes.element}:${seconds.element}"
                val drawable =
                    activity.resources.getDrawable(R.mipmap.icon_luck_watch_video)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                textView.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable =
                    activity.resources.getDrawable(R.mipmap.icon_luck_watch_video)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                activity.luckNum.setCompoundDrawables(drawable, null, null, null)
                activity.cancelCountdown()
                activity.refreshState()
                activity.refreshItems()
            }
        }
    }
}
