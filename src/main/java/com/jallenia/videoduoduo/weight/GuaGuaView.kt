/*
 * Keeps the cover in an offscreen bitmap the size of the view. onSizeChanged paints the cover,
 * each touch event erases the finger path from it with a CLEAR stroke, and onDraw copies the
 * bitmap over the view. The wiped share is checked only when a stroke ends. finish then clears the
 * whole bitmap, sets finished so further touches are ignored, and posts ScratchRunnable.
 */
package com.jallenia.videoduoduo.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A scratch card: a grey cover lies over whatever sits below the view, and a finger wipes it off.
 * Once the wiped share reaches [FINISH_PERCENT], the rest of the cover goes and
 * onScratchFinishedListener is told, once.
 */
class GuaGuaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnScratchFinishedListener {
        fun onScratchFinished()
    }

    /**
     * Posted to the view when scratching is over, so the listener runs after the touch event.
     */
    class ScratchRunnable(val guaGuaView: GuaGuaView) : Runnable {
        override fun run() {
            guaGuaView.onScratchFinishedListener?.onScratchFinished()
        }
    }

    /**
     * Set directly or through setOnClearListener. It is read only when ScratchRunnable runs, so a
     * listener set between finish and that run is still called.
     */
    var onScratchFinishedListener: OnScratchFinishedListener? = null

    private val density = resources.displayMetrics.density
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#C0C0C0") }
    private val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#808080")
        textAlign = Paint.Align.CENTER
        textSize = 16 * density
    }
    /**
     * CLEAR makes every pixel under the 30 dp stroke fully transparent, and transparent pixels are
     * what erasedPercent counts.
     */
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        strokeWidth = 30 * density
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val path = Path()
    private var lastX = 0f
    private var lastY = 0f

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var finished = false

    fun setOnClearListener(listener: OnScratchFinishedListener) {
        onScratchFinishedListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A bitmap cannot have a zero or negative size, so createBitmap would throw.
        if (w <= 0 || h <= 0) return
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        maskBitmap = bitmap
        maskCanvas = Canvas(bitmap).apply {
            // Before finish, a resize paints a fresh full cover and earlier wipes are gone. After
            // finish, the new bitmap stays transparent.
            if (!finished) {
                drawRect(0f, 0f, w.toFloat(), h.toFloat(), maskPaint)
                // Centres the text vertically. Ascent is negative, so subtracting half of descent
                // plus ascent puts the baseline half a glyph height below the middle.
                val baseline = h / 2f - (hintPaint.descent() + hintPaint.ascent()) / 2
                drawText("刮一刮", w / 2f, baseline, hintPaint)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        maskBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once finished, touches are no longer consumed.
        if (finished) return false
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking over the gesture while scratching.
                parent?.requestDisallowInterceptTouchEvent(true)
                path.reset()
                path.moveTo(x, y)
                // A single tap still wipes a dot.
                path.lineTo(x + 0.1f, y)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Curves through the midpoint of the last two touch points, which smooths the
                // stroke between move events.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                path.lineTo(x, y)
            }
        }
        // The whole path since the last down is drawn again each time. Clearing pixels that are
        // already clear changes nothing.
        maskCanvas?.drawPath(path, erasePaint)
        invalidate()
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (erasedPercent() >= FINISH_PERCENT) finish()
        }
        return true
    }

    /**
     * Share of the cover already wiped, 0 to 100, counted on a grid of every [SAMPLE_STEP]th pixel.
     */
    private fun erasedPercent(): Int {
        val bitmap = maskBitmap ?: return 0
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        var total = 0
        var erased = 0
        var y = 0
        while (y < h) {
            var x = 0
            while (x < w) {
                total++
                if (Color.alpha(pixels[y * w + x]) == 0) erased++
                x += SAMPLE_STEP
            }
            y += SAMPLE_STEP
        }
        // Integer percent. For example, 2500 samples with 1500 transparent gives 60, which meets
        // FINISH_PERCENT.
        return if (total == 0) 0 else erased * 100 / total
    }

    private fun finish() {
        finished = true
        maskBitmap?.eraseColor(Color.TRANSPARENT)
        invalidate()
        post(ScratchRunnable(this))
    }

    private companion object {
        const val FINISH_PERCENT = 60
        const val SAMPLE_STEP = 4
    }
}
