package com.jallenia.videoduoduo.weight.circleprogress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring that fills clockwise from the top. value is the target (0 to 100); setting it animates
 * the drawn currentValue towards it over the anim time. Writing currentValue sets the drawn value
 * directly and stops a running animation.
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val maxValue = 100f
    private var animTime = 1000L
    private var animator: ValueAnimator? = null

    private var drawnValue = 0f

    var currentValue: Float
        get() = drawnValue
        set(v) {
            animator?.cancel()
            drawnValue = v
            invalidate()
        }

    var value = 0f
        set(v) {
            field = v
            animateTo(v)
        }

    private val density = resources.displayMetrics.density
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        color = Color.parseColor("#33FFFFFF")
    }
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#FF5656")
    }
    private val rect = RectF()

    fun setAnimTime(time: Long) {
        animTime = time
    }

    private fun animateTo(target: Float) {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(currentValue, target).apply {
            duration = animTime
            addUpdateListener {
                // Written to the backing field, so the update does not cancel its own animation.
                drawnValue = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = arcPaint.strokeWidth / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        canvas.drawArc(rect, 0f, 360f, false, bgPaint)
        val sweep = 360f * currentValue.coerceIn(0f, maxValue) / maxValue
        canvas.drawArc(rect, -90f, sweep, false, arcPaint)
    }
}
