package com.bytedance.awemeopen.apps.framework.base.view.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

/**
 * A small loading indicator: the double-ball loading animation centred in the layout, sized by
 * setProgressBarInfo (pixels).
 */
class DmtLoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val ballView = DoubleColorBallAnimationView(context)

    init {
        val size = (28 * resources.displayMetrics.density).toInt()
        addView(ballView, LayoutParams(size, size, Gravity.CENTER))
        ballView.startAnimating()
    }

    fun setProgressBarInfo(size: Int) {
        ballView.layoutParams = LayoutParams(size, size, Gravity.CENTER)
    }
}
