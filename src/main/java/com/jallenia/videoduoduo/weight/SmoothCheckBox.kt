/*
 * A click flips checked, sets progress to 0, starts a 300 ms animator from 0 to 1, and then
 * reports the new state. onDraw turns checked and progress into the picture. Both start methods
 * run the same animation, and only the checked value onDraw sees tells them apart. onReset comes
 * from the update callback, once, when progress reaches 1 while finished is still false.
 */
package com.jallenia.videoduoduo.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * A round check box that animates its tick. progress (0 to 1) is how far the running animation
 * has come; finished turns true when it is over, and the listener's onReset is called then.
 */
class SmoothCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var listener: OnCheckedChangeListener? = null
    /**
     * Setting this directly redraws at the current progress, without animating.
     */
    var checked = false
        set(value) {
            field = value
            invalidate()
        }
    var finished = true
    /**
     * At rest, progress 1 gives a full fill and a whole tick when checked, and no fill when
     * unchecked.
     */
    var progress = 1f

    private val duration = 300L
    private val colorChecked = Color.parseColor("#FB4A41")
    private val colorUncheckedStroke = Color.parseColor("#DFDFDF")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPath = Path()
    private val tickPart = Path()
    private var animator: ValueAnimator? = null

    init {
        setOnClickListener {
            finished = false
            checked = !checked
            progress = 0f
            if (checked) startCheckedAnimation() else startUncheckedAnimation()
            // Called after the animation has started, so the listener sees the new value before
            // any of its frames.
            listener?.onCheckedChange(checked)
        }
    }

    fun setOnCheckedChangeListener(l: OnCheckedChangeListener) {
        listener = l
    }

    fun startCheckedAnimation() = animateProgress()

    fun startUncheckedAnimation() = animateProgress()

    private fun animateProgress() {
        // A second click cancels the running animator. Only the new animator's end calls onReset,
        // so there is one call per completed animation.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@SmoothCheckBox.duration
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                if (progress >= 1f && !finished) {
                    finished = true
                    listener?.onReset()
                }
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val stroke = size / 12f
        val radius = size / 2f - stroke
        // The fill grows while checking and shrinks while unchecking.
        val fill = if (checked) progress else 1f - progress
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = colorUncheckedStroke
        canvas.drawCircle(cx, cy, radius, paint)
        if (fill > 0f) {
            paint.style = Paint.Style.FILL
            paint.color = colorChecked
            // At fill 1 the radius is radius + stroke/2, the outer edge of the grey ring, so the
            // ring is covered.
            canvas.drawCircle(cx, cy, radius * fill + stroke / 2f * fill, paint)
        }
        if (checked) {
            tickPath.reset()
            tickPath.moveTo(cx - radius * 0.45f, cy)
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f)
            val measure = PathMeasure(tickPath, false)
            tickPart.reset()
            // Draws only the first progress share of the tick's length, so the tick grows from its
            // left end. At progress 0.5, half of it is drawn.
            measure.getSegment(0f, measure.length * progress, tickPart, true)
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paint.color = Color.WHITE
            canvas.drawPath(tickPart, paint)
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChange(isChecked: Boolean)
        fun onReset()
    }
}
