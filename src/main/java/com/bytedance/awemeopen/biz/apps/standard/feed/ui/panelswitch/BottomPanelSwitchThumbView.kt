package com.bytedance.awemeopen.biz.apps.standard.feed.ui.panelswitch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

/**
 * The round thumb of the bottom panel switch: a circle of radius in color, placed by its start
 * margin at turnOnPosition or turnOffPosition. The animators made by createAnimator slide it
 * between the two.
 */
class BottomPanelSwitchThumbView(context: Context) : View(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var color = 0
    var radius = 0f
    var turnOnPosition = 0
    var turnOffPosition = 0
    lateinit var turnOnAnimator: ValueAnimator
    lateinit var turnOffAnimator: ValueAnimator

    override fun onDraw(canvas: Canvas) {
        paint.color = color
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)
    }

    /** Slides the thumb's start margin from one position to the other. */
    fun createAnimator(from: Int, to: Int): ValueAnimator {
        return ValueAnimator.ofInt(from, to).apply {
            duration = 200
            addUpdateListener { setPosition(it.animatedValue as Int) }
        }
    }

    /** Puts the thumb at the on or off position at once. */
    fun setThumbState(turnedOn: Boolean) {
        setPosition(if (turnedOn) turnOnPosition else turnOffPosition)
    }

    private fun setPosition(position: Int) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = position
        layoutParams = params
    }
}
