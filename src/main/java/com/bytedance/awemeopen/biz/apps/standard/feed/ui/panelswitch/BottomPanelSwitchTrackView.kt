/*
 * Draws the track of a panel switch as a rounded rectangle that fills the view, colored with
 * either the checked or the unchecked color.
 */
package com.bytedance.awemeopen.biz.apps.standard.feed.ui.panelswitch

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View

class BottomPanelSwitchTrackView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var cornerRadius = 0f
    var uncheckedColor = 0
    var checkedColor = 0
    var trackColor: Int? = null

    override fun onDraw(canvas: Canvas) {
        // Until setTrackState is first called, trackColor is null, so the track shows
        // checkedColor.
        paint.color = trackColor ?: checkedColor
        canvas.drawRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            cornerRadius, cornerRadius, paint
        )
    }

    /**
     * The chosen color is copied into trackColor, so later changes to checkedColor or
     * uncheckedColor show only after the next call.
     */
    fun setTrackState(checked: Boolean) {
        if (checked) {
            trackColor = checkedColor
            invalidate()
        } else {
            trackColor = uncheckedColor
            invalidate()
        }
    }
}
