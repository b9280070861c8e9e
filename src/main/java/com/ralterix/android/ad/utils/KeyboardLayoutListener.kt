/*
 * Treats a large gap between the display height and the anchor's visible window bottom as the
 * keyboard, and sets the tip view's bottom margin to that gap.
 */
package com.ralterix.android.ad.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class KeyboardLayoutListener(
    private val tipView: TextView,
    private val anchorView: View
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val visibleFrame = Rect()
    private var keyboardShown = false

    override fun onGlobalLayout() {
        anchorView.getWindowVisibleDisplayFrame(visibleFrame)
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val keyboardHeight = screenHeight - visibleFrame.bottom

        // The gap must exceed 15% of the screen height, for example 300 px of 2000. A shown
        // keyboard sets the margin once, and each hidden pass resets it to 0.
        if (keyboardHeight > screenHeight * 0.15) { // 键盘可见
            if (!keyboardShown) {
                keyboardShown = true
                DialogHelper.setTipBottomMargin(true, tipView, keyboardHeight)
            }
        } else {
            keyboardShown = false
            DialogHelper.setTipBottomMargin(false, tipView, keyboardHeight)
        }
    }
}
