/*
 * Each run() call is one tick. In mode 0 it writes the fragment's remaining seconds into the
 * header as hh:mm:ss. When the count reaches zero it cancels the task and the fragment's timer,
 * then tells the view model. In every case mode 0 decrements the shared countdownSeconds field.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.widget.TextView
import com.cscc.obtainmoney.R
import com.google.android.exoplayer2.video.VideoRendererEventListener

// Mode 0 ticks the card refresh countdown; any other mode forwards to the player's event dispatcher.
class GuaGuaTickRunnable(
    val mode: Int,
    val target: Any,
    val payload: Any,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                val fragment = target as GuaGuaFragment
                val task = payload as GuaGuaFragment.CountdownTask
                // Example: 3725 seconds gives hour 1, minute 2 and second 5, shown as 01:02:05.
                // Hours wrap at 24, so 90000 seconds shows 01:00:00.
                if (fragment.countdownSeconds > 0) {
                    val minute = (fragment.countdownSeconds / 60 % 60).toString()
                    val second = (fragment.countdownSeconds % 60).toString()
                    val hour = (fragment.countdownSeconds / 60 / 60 % 24).toString()

                    fragment.headerView.findViewById<TextView>(R.id.tv_countdown).text =
                        "${if (hour.length == 1) "0$hour" else hour}" + ":" +
                                "${if (minute.length == 1) "0$minute" else minute}" +
                                ":${if (second.length == 1) "0$second" else second}"
                } else {
                    // At zero the text is not updated, so the last value shown is 00:00:01.
                    task.cancel()
                    fragment.timer.cancel()
                    fragment.mViewModel.onCountdownFinished()
                }
                // This runs on both paths, so after the finishing tick the count is -1.
                fragment.countdownSeconds--
            }
            else -> (target as VideoRendererEventListener.EventDispatcher).decoderReleased(payload as String)
        }
    }
}
