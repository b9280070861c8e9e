/*
 * Provides a pendant callback that logs video select, play, pause and completion events under the
 * "IPendant" tag and ignores destroy, show and hide. createView builds the pendant's visual: a
 * 40dp square, semi-transparent black TextView with a centered "G". The view is built fresh on
 * each call and not kept, so the class holds no state.
 */
package com.bytedance.awemeopen.apps.framework

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.PendantCallback
import com.bytedance.awemeopen.infra.base.log.AoLogger

class NoOpPendant : PendantCallback {

    override fun onVideoSelect(videoId: String?) {
        AoLogger.i("IPendant", "onVideoSelect  $videoId")
    }

    override fun onVideoPlay(videoId: String?, currentIndex: Int?) {
        AoLogger.i("IPendant", "onVideoPlay  $videoId  $currentIndex")
    }

    override fun onVideoPause(videoId: String?) {
        AoLogger.i("IPendant", "onVideoPause  $videoId")
    }

    override fun onPlayCompleted(videoId: String?) {
        AoLogger.i("IPendant", "onPlayCompleted  $videoId")
    }

    override fun onDestroy() {
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun createView(viewGroup: ViewGroup, lifecycleOwner: LifecycleOwner): TextView {
        val textView = TextView(viewGroup.context)
        textView.setBackgroundColor(Color.parseColor("#66000000"))
        // The empty listener makes the view clickable, so taps on it are consumed instead of
        // passing to views beneath.
        textView.setOnClickListener { }
        // 40dp x 40dp, converted with the system display metrics
        val size = 40f
        // For example, at a display density of 2.75, 40dp becomes 110 px; toInt drops any
        // fractional pixel.
        textView.layoutParams = ViewGroup.LayoutParams(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, Resources.getSystem().displayMetrics).toInt()
        )
        textView.text = "G"
        textView.gravity = Gravity.CENTER
        // The text is sized in sp, so it follows the user's font scale while the dp-sized box does
        // not.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        return textView
    }
}
