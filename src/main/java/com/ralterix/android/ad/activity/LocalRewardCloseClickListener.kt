/*
 * Decides what tapping close on the reward video does. When the view model's countdown has run
 * out, the reward listener is told to close and the activity finishes. Otherwise playback pauses
 * and a full-screen dialog offers give up or continue, each wired to a callback built from the
 * activity.
 */
package com.ralterix.android.ad.activity

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.ralterix.android.ad.core.R
import com.ralterix.android.ad.core.reward.RewardHolder

class LocalRewardCloseClickListener(private val activity: LocalRewardActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The countdown is cast to Int; zero or below means the required watch time is over.
        if ((activity.viewModel.countdown.value as Int) <= 0) {
            RewardHolder.listener?.close()
            activity.finish()
        } else {
            activity.videoView.pause()
            // Cleared by hand because pausing here is not routed through the play-state listener.
            activity.viewModel.isPlaying = false
            val countdown = activity.viewModel.countdown.value as Int
            val giveUpCallback = RewardCloseCallback(activity)
            val continueCallback = RewardContinueCallback(activity)
            val dialog = Dialog(activity, R.style.NormalDialogStyle)
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_confirm, null)
            val tvTip = dialogView.findViewById<TextView>(R.id.tv_tip)
            val tvGiveUp = dialogView.findViewById<View>(R.id.tv_give_up)
            val tvContinue = dialogView.findViewById<View>(R.id.tv_continue)
            // The tip shows the seconds left, e.g. a countdown of 12 yields "观看视频12s后即可获得奖励".
            tvTip.text = "观看视频${countdown}s后即可获得奖励"
            tvGiveUp.setOnClickListener(GiveUpClickListener(dialog, giveUpCallback))
            tvContinue.setOnClickListener(ContinueClickListener(dialog, continueCallback))
            dialog.setContentView(dialogView)
            dialog.window?.let { window ->
                val layoutParams = window.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
            // Touching outside or pressing back closes the dialog without running either callback,
            // so the video stays paused.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }
    }
}
