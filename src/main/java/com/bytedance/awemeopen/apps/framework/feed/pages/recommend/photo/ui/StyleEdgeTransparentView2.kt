/*
 * Draws the children into an offscreen layer, then erases gradient bands along the flagged edges
 * with a DST_OUT paint, so the content fades to nothing at each edge and is untouched past the
 * band. Left and right band widths come from the setters, which redraw at once; top and bottom use
 * a fixed 20 dp. mMaskDirection is read on each draw.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.BOTTOM_MASK
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.LEFT_MASK
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.RIGHT_MASK
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress.TOP_MASK

/**
 * A FrameLayout whose content fades to transparent towards the edges named in mMaskDirection
 * (flags LEFT_MASK, RIGHT_MASK, TOP_MASK, BOTTOM_MASK): over leftDrawSize pixels on the left,
 * rightDrawSize pixels on the right, and drawSize pixels at the top and bottom.
 */
class StyleEdgeTransparentView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mMaskDirection: Int = 0
    private var leftDrawSize = 0f
    private var rightDrawSize = 0f
    private val drawSize = 20 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // DST_OUT keeps the content only where this paint is transparent: opaque black at an edge
        // erases fully, and transparent further inward erases nothing.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    init {
        setWillNotDraw(false)
    }

    fun setLeftDrawSize(size: Float) {
        leftDrawSize = size
        invalidate()
    }

    fun setRightDrawSize(size: Float) {
        rightDrawSize = size
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // With no edge flags or no size yet, the children draw directly and the layer is skipped.
        if (mMaskDirection == 0 || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        // The layer confines the erasing to the children's pixels; drawn straight on the view's
        // canvas, DST_OUT would also cut through whatever lies behind this view.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (mMaskDirection and LEFT_MASK != 0 && leftDrawSize > 0) {
            // For example, with leftDrawSize 30, the paint is about half opaque at x 15, so the
            // content there keeps about half its alpha.
            paint.shader = LinearGradient(0f, 0f, leftDrawSize, 0f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, leftDrawSize, h, paint)
        }
        if (mMaskDirection and RIGHT_MASK != 0 && rightDrawSize > 0) {
            // The gradient runs from the right edge inward, so its opaque end sits at w.
            paint.shader = LinearGradient(w, 0f, w - rightDrawSize, 0f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(w - rightDrawSize, 0f, w, h, paint)
        }
        if (mMaskDirection and TOP_MASK != 0) {
            paint.shader = LinearGradient(0f, 0f, 0f, drawSize, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, 0f, w, drawSize, paint)
        }
        if (mMaskDirection and BOTTOM_MASK != 0) {
            paint.shader = LinearGradient(0f, h, 0f, h - drawSize, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            canvas.drawRect(0f, h - drawSize, w, h, paint)
        }
        paint.shader = null
        // Composites the faded layer back onto the view's canvas.
        canvas.restoreToCount(layer)
    }
}
