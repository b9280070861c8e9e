/*
 * Draws a live-stream ring as two concentric circles that share one centre: a fixed gradient ring
 * at outerRadius, and a pulse ring whose radius, width and alpha follow an outside animation
 * fraction. onMeasure derives the centre, radius and ringPadding from the measured size and the
 * bottom padding, so setFractionWithAlpha gives useful values only after a measure pass. Each
 * accepted update changes both paints and posts a redraw.
 */
package com.bytedance.awemeopen.apps.framework.feed.ui.rightbar.avatar.livehead

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import com.bytedance.awemeopen.AoViewUtils
import kotlin.math.abs

/**
 * 直播环View
 */
internal class LiveCircleView(context: Context) : View(context) {
    private val gradientPaint: Paint = Paint().apply {
        // 渐变效果
        shader = LinearGradient(
            0f, 0f,
            100f, 100f,
            Color.parseColor("#FF1764"),
            Color.parseColor("#ED3495"),
            Shader.TileMode.MIRROR
        )
        isAntiAlias = true
        isDither = true
        style = Paint.Style.STROKE
        strokeWidth = AoViewUtils.dpToPx(context, 1.5f)
    }

    /**
     * Copied after gradientPaint is configured, so it starts with the same gradient, stroke style
     * and width; its alpha and width are then changed separately.
     */
    private val pulsePaint: Paint = Paint(gradientPaint)

    private val baseStrokeWidth = AoViewUtils.dpToPx(context, 1.2f)

    private var currentStrokeWidth = 0f

    private val maxAlpha = 255
    private val scaleFactor = 1.08f
    private val widthFactor = 1.2f

    var centerX: Int = 0
    var centerY: Int = 0
    var outerRadius = 0f
    var pulseRadius = 0f
    var ringPadding = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            outerRadius,
            gradientPaint,
        )
        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            pulseRadius,
            pulsePaint,
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // The bottom padding is kept free between the ring and the view bounds, and is reused as
        // ringPadding, the room the pulse grows into.
        outerRadius = (measuredHeight / 2 - paddingBottom).toFloat()
        pulseRadius = outerRadius
        ringPadding = paddingBottom
    }

    // 动画
    fun setFractionWithAlpha(fraction: Float) {
        // Example: outerRadius 20, ringPadding 8 and fraction 0.5 give (20 + 4) * 1.08 = 25.92,
        // while the stroke width shrinks linearly to 0 at fraction 1.
        val targetRadius = (outerRadius + ringPadding * fraction) * scaleFactor
        val targetStrokeWidth = (1 - fraction) * baseStrokeWidth * widthFactor
        // 仅当变化显著时更新
        if (abs(targetRadius - pulseRadius) >= 0.5f || abs(currentStrokeWidth - targetStrokeWidth) >= 0.5f) {
            pulseRadius = targetRadius
            var newFraction = fraction
            // Folds fraction into a triangle that peaks at 0.5: 0.25 and 0.75 both give 0.25, so
            // the pulse alpha is 63 and the ring alpha is 191.
            if (newFraction >= 0.5) newFraction = abs(newFraction - 1f)
            // 始终至少显示最小 alpha (例如 127)
            gradientPaint.alpha = ((newFraction + 0.5) * maxAlpha).toInt()
            currentStrokeWidth = targetStrokeWidth
            pulsePaint.alpha = (newFraction * maxAlpha).toInt()
            pulsePaint.strokeWidth = currentStrokeWidth
            postInvalidate()
        }
    }
}
