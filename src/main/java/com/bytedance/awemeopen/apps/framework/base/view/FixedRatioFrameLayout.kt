package com.bytedance.awemeopen.apps.framework.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bytedance.awemeopen.R

/**
 * A FrameLayout that keeps its width/height ratio (whRatio): with frMode 0 the measured width is
 * kept and the height follows, with frMode 1 the measured height is kept and the width follows.
 * A ratio of 0 or less measures as a plain FrameLayout.
 */
open class FixedRatioFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    var mode: Int = MODE_FIXED_WIDTH
    var whRatio: Float = 0f
        set(value) {
            field = value
            requestLayout()
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioFrameLayout, defStyle, 0)
            mode = a.getInt(R.styleable.FixedRatioFrameLayout_frMode, MODE_FIXED_WIDTH)
            whRatio = a.getFloat(R.styleable.FixedRatioFrameLayout_whRatio, 0f)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (whRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (mode == MODE_FIXED_HEIGHT) {
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val width = (height * whRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        } else {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = (width / whRatio).toInt()
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
    }

    companion object {
        const val MODE_FIXED_WIDTH = 0
        const val MODE_FIXED_HEIGHT = 1
    }
}
