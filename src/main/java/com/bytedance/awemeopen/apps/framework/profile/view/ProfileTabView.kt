/*
 * Lays out a centred title and a 40 by 2 dp underline at the bottom. It animates the underline's
 * horizontal scale between 0 and 1 as the tab is selected or deselected, and dims the title when
 * the tab is unselected. Each selection change cancels the running animation and starts from the
 * underline's current scale, so quick toggles reverse smoothly instead of jumping.
 */
package com.bytedance.awemeopen.apps.framework.profile.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.awemeopen.ProfileTabIndicatorListener
import com.bytedance.awemeopen.apps.framework.base.view.tablayout.DmtTabLayout

/**
 * A profile tab (works, likes): its title, an optional icon right of the title (the lock of a
 * hidden likes list), and an underline that grows in when the tab is selected.
 */
class ProfileTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DmtTabLayout.TabView {

    /**
     * Declared before titleView and indicator because their initializers read it, and Kotlin runs
     * property initializers in order.
     */
    private val density = resources.displayMetrics.density
    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        compoundDrawablePadding = (4 * density).toInt()
    }
    private val indicator = View(context).apply {
        setBackgroundColor(Color.parseColor("#FACE15"))
        // Hidden until selected; scaling about the default centre pivot makes it grow from the
        // middle outward.
        scaleX = 0f
    }
    private var animator: ValueAnimator? = null

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(indicator, LayoutParams((40 * density).toInt(), (2 * density).toInt(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Sets the unselected title colour; the underline animates from 0 to 0.
        setTabSelected(false)
    }

    override fun setTabText(text: CharSequence?) {
        titleView.text = text
    }

    override fun setTabSelected(selected: Boolean) {
        // #80FFFFFF is white at half alpha.
        titleView.setTextColor(if (selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
        animator?.cancel()
        animator = ValueAnimator.ofFloat(indicator.scaleX, if (selected) 1f else 0f).apply {
            duration = 200
            addUpdateListener(ProfileTabIndicatorListener(this@ProfileTabView))
            start()
        }
    }

    fun setDrawableRight(drawable: Drawable?) {
        // A drawable's bounds start empty, so without this setCompoundDrawables would show it at
        // zero size; null removes the icon.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        titleView.setCompoundDrawables(null, null, drawable, null)
    }

    companion object {
        /** One frame of the underline animation: its horizontal scale. */
        @JvmStatic
        fun handleAnimationUpdate(view: ProfileTabView, animation: ValueAnimator) {
            view.indicator.scaleX = animation.animatedValue as Float
        }
    }
}
