/*
 * Clips an image view's drawing to a rounded rectangle whose four corner radii come from XML
 * attributes or from updateRadius. onMeasure rebuilds the clip path from the radius fields, the
 * measured size and the padding. onDraw then clips the canvas to that path before the image is
 * drawn, so a radius change shows only after the next measure pass.
 */
package com.bytedance.awemeopen.apps.framework.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.awemeopen.R

@Keep
class RoundImageView: AppCompatImageView {

    private var mRadius: Float
    private var mRadiusTopLeft = -1f
    private var mRadiusTopRight = -1f
    private var mRadiusBottomLeft = -1f
    private var mRadiusBottomRight = -1f

    private var mRadiusChanged: Boolean

    private var mPath = Path()
    private val mDrawRect = RectF(0f, 0f, 0f, 0f)

    constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * A negative shared radius is raised to 0. Each missing corner attribute falls back to the
     * shared radius, so radius=8dp alone rounds all four corners by 8dp.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        mRadius = typedArray.getDimension(
            R.styleable.RoundImageView_radius, 0f
        )
        if (mRadius < 0) {
            mRadius = 0f
        }
        mRadiusTopLeft = typedArray.getDimension(
            R.styleable.RoundImageView_radiusTopLeft, mRadius
        )
        mRadiusTopRight = typedArray.getDimension(
            R.styleable.RoundImageView_radiusTopRight, mRadius
        )
        mRadiusBottomLeft = typedArray.getDimension(
            R.styleable.RoundImageView_radiusBottomLeft, mRadius
        )
        mRadiusBottomRight = typedArray.getDimension(
            R.styleable.RoundImageView_radiusBottomRight, mRadius
        )
        // Set so the first onMeasure builds the path. No shown code sets it back to false, so
        // every later measure pass rebuilds the path too.
        mRadiusChanged = true
        typedArray.recycle()
    }

    private fun updateClipPath() {
        mPath.reset()
        // The clip area is the content box inside the padding: width 100 with paddingLeft 10 and
        // paddingRight 10 gives left 10 and right 90.
        mDrawRect.top = paddingTop.toFloat()
        mDrawRect.left = paddingLeft.toFloat()
        mDrawRect.right = measuredWidth - paddingRight.toFloat()
        mDrawRect.bottom = measuredHeight - paddingBottom.toFloat()

        // Radius pairs in addRoundRect order: top-left, top-right, bottom-right, bottom-left
        val radiusList = FloatArray(8).apply {
            // Each corner fills both its x and its y slot, so every corner is a circular arc.
            forEachIndexed { index, _ ->
                this[index] = when (index) {
                    0, 1 -> mRadiusTopLeft
                    2, 3 -> mRadiusTopRight
                    4, 5 -> mRadiusBottomRight
                    else -> mRadiusBottomLeft
                }
            }
        }
        mPath.addRoundRect(mDrawRect, radiusList, Path.Direction.CW)
    }

    public override fun onDraw(canvas: Canvas?) {
        // Clipping before super.onDraw means the drawable paints only inside the rounded path.
        canvas?.clipPath(mPath)
        super.onDraw(canvas)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (mRadiusChanged) {
            updateClipPath()
        }
    }

    /**
     * The shared radius is applied first and resets all corners, then any given corner overrides
     * it: radius=8 with radiusTopLeft=0 leaves top-left square and the rest at 8. A negative
     * value, or one equal to the current value, is ignored, so radius=8 when mRadius is already 8
     * does not reset corners changed earlier. Only the flag is set here; the path changes at the
     * next onMeasure.
     */
    fun updateRadius(
        radius: Float? = null,
        radiusTopLeft: Float? = null,
        radiusTopRight: Float? = null,
        radiusBottomLeft: Float? = null,
        radiusBottomRight: Float? = null
    ) {
        if (radius != null && radius != mRadius && radius >= 0f) {
            mRadius = radius
            mRadiusTopLeft = mRadius
            mRadiusTopRight = mRadius
            mRadiusBottomLeft = mRadius
            mRadiusBottomRight = mRadius
        }
        if (radiusTopLeft != null && radiusTopLeft != mRadiusTopLeft && radiusTopLeft >= 0f) {
            mRadiusTopLeft = radiusTopLeft
        }
        if (radiusTopRight != null && radiusTopRight != mRadiusTopRight && radiusTopRight >= 0f) {
            mRadiusTopRight = radiusTopRight
        }
        if (radiusBottomLeft != null && radiusBottomLeft != mRadiusBottomLeft && radiusBottomLeft >= 0f) {
            mRadiusBottomLeft = radiusBottomLeft
        }
        if (radiusBottomRight != null && radiusBottomRight != mRadiusBottomRight && radiusBottomRight >= 0f) {
            mRadiusBottomRight = radiusBottomRight
        }
        mRadiusChanged = true
    }
}
