package com.bytedance.awemeopen.apps.framework.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.bytedance.awemeopen.R

/**
 * One line of text that scrolls to the left without end, speed pixels per second, the text
 * following itself after a gap. scrollState 0 scrolls, 1 is paused where it stands, 2 is stopped
 * (a restart rewinds to the start).
 */
class MarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var text: String = ""
    private var speed: Int = 0

    var scrollState: Int = STATE_SCROLLING
    var scrollOffset: Float = 0f
    var lastScrollTime: Long = 0L

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0)
            speed = a.getDimensionPixelSize(R.styleable.MarqueeView_speed, 0)
            paint.color = a.getColor(R.styleable.MarqueeView_txt_color, paint.color)
            val shadow = a.getColor(R.styleable.MarqueeView_txt_shadow, 0)
            if (shadow != 0) setTextShadow(shadow)
            paint.textSize = a.getDimensionPixelSize(R.styleable.MarqueeView_txt_size, paint.textSize.toInt()).toFloat()
            a.recycle()
        }
    }

    fun setSpeed(speed: Int) {
        this.speed = speed
    }

    fun setTextColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setTextShadow(color: Int) {
        paint.setShadowLayer(2f, 0f, 1f, color)
        invalidate()
    }

    fun setTextSize(size: Int) {
        paint.textSize = size.toFloat()
        requestLayout()
        invalidate()
    }

    fun setText(text: String?) {
        this.text = text ?: ""
        scrollOffset = 0f
        lastScrollTime = 0L
        requestLayout()
        invalidate()
    }

    fun pause() {
        scrollState = STATE_PAUSED
        lastScrollTime = 0L
    }

    fun stop() {
        scrollState = STATE_STOPPED
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetricsInt
        val textHeight = fm.descent - fm.ascent + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(paint.measureText(text).toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(textHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return
        val textWidth = paint.measureText(text)
        val available = width - paddingLeft - paddingRight
        val baseline = paddingTop - paint.fontMetrics.ascent
        if (textWidth <= available) {
            canvas.drawText(text, paddingLeft.toFloat(), baseline, paint)
            return
        }
        val gap = paint.textSize * 2
        val period = textWidth + gap
        if (scrollState == STATE_SCROLLING) {
            val now = SystemClock.uptimeMillis()
            if (lastScrollTime != 0L) {
                scrollOffset = (scrollOffset + speed * (now - lastScrollTime) / 1000f) % period
            }
            lastScrollTime = now
        }
        canvas.save()
        canvas.clipRect(paddingLeft, 0, width - paddingRight, height)
        val x = paddingLeft - scrollOffset
        canvas.drawText(text, x, baseline, paint)
        canvas.drawText(text, x + period, baseline, paint)
        canvas.restore()
        if (scrollState == STATE_SCROLLING) {
            postInvalidateOnAnimation()
        }
    }

    companion object {
        const val STATE_SCROLLING = 0
        const val STATE_PAUSED = 1
        const val STATE_STOPPED = 2
    }
}
