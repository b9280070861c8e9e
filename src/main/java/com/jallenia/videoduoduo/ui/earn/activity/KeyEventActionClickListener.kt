/*
 * A click listener that dispatches on an integer action code, casting the stored KeyEvent.Callback
 * to the type that code expects. Codes 0 to 3 are handled explicitly, and every other value goes
 * to TikTokView.onViewClick.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.jallenia.callshow.view.video.TikTokView
import com.ralterix.android.tools.redenvelope.RewardDialogUtils
import com.ralterix.android.tools.widget.wallpaper.ImageViewPreviewActivity

class KeyEventActionClickListener(val target: KeyEvent.Callback, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as RedRainActivity).finish()
            // Turns this click into a click on the target text view, so that view's own listener
            // runs.
            1 -> (target as TextView).performClick()
            2 -> RewardDialogUtils.dismissLunchTimeDialog(target as Dialog, v)
            3 -> ImageViewPreviewActivity.onActionClick(target as ImageViewPreviewActivity, v)
            else -> TikTokView.onViewClick(target as TikTokView, v)
        }
    }
}
