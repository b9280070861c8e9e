/*
 * Builds a horizontal bar from a Builder's settings, wraps it in a PopupWindow, and closes it
 * through dismiss, which DismissTimer calls when its countdown finishes. The views and window read
 * the Builder once, at construction, but listener is read at each dismiss. No member here shows
 * the window or starts a DismissTimer, so a caller has to do both.
 */
package com.bytedance.awemeopen

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A pop-up bar over a page: an icon, a text, an action text and an action icon on a background.
 * It stays for builder.duration, then dismisses itself, telling builder.listener at each step.
 */
class InteractivePopView(val builder: Builder) {

    class Builder(val context: Context) {
        /**
         * Width, height and focusable go straight into the PopupWindow constructor.
         */
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT
        var focusable = false
        var outsideTouchable = false
        var icon: Drawable? = null
        var text: CharSequence? = null
        var actionText: CharSequence? = null
        /**
         * Each is run on its text view right after that view's text is set, so any attribute it
         * sets wins over the default.
         */
        var textAttrs: TextView.() -> Unit = {}
        var actionTextAttrs: TextView.() -> Unit = {}
        var actionIcon: Drawable? = null
        var background: Drawable? = null
        var anchorView: View? = null
        var xOffset = 0
        var yOffset = 0
        var gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        var duration = 3000L
        var runAfterShow = true
        var listener: PopListener? = null
    }

    interface PopListener {
        fun onPreShow(pop: InteractivePopView)

        fun onShow(pop: InteractivePopView)

        fun onPreDismiss(pop: InteractivePopView)

        fun onDismissed(pop: InteractivePopView)

        /**
         * Both delegate to AoViewUtils. dip2Px widens the Int dp to a Float first.
         */
        object UIUtils {
            fun dip2Px(context: Context, dp: Int): Float = AoViewUtils.dpToPx(context, dp.toFloat())

            fun isKeyboardShowing(activity: Activity): Boolean = AoViewUtils.isKeyboardShowing(activity)
        }
    }

    val contentView: View = LinearLayout(builder.context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The 12 dp value is cut to whole pixels. It pads both sides, and the main text gets half
        // of it as its left margin.
        val padding = PopListener.UIUtils.dip2Px(context, 12).toInt()
        setPadding(padding, 0, padding, 0)
        background = builder.background
        // The icons are added only when set, so the children run: icon if set, text, action text,
        // action icon if set.
        builder.icon?.let { addView(ImageView(context).apply { setImageDrawable(it) }) }
        // The main text has width 0 and weight 1, so it takes all the width the other children
        // leave.
        addView(TextView(context).apply {
            text = builder.text
            builder.textAttrs(this)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = padding / 2 })
        addView(TextView(context).apply {
            text = builder.actionText
            builder.actionTextAttrs(this)
        })
        builder.actionIcon?.let { addView(ImageView(context).apply { setImageDrawable(it) }) }
    }

    val popupWindow = PopupWindow(contentView, builder.width, builder.height, builder.focusable).apply {
        isOutsideTouchable = builder.outsideTouchable
        // A transparent drawable is set here because the content view carries builder.background
        // itself.
        setBackgroundDrawable(ColorDrawable(0))
    }

    /** Fades the bar in once it shows. */
    fun afterShow() {
        // The bar starts fully transparent and becomes opaque over 200 ms.
        contentView.alpha = 0f
        contentView.animate().alpha(1f).setDuration(200L).start()
    }

    fun dismiss() {
        // The early return means a second call, such as the timer after a manual dismiss, tells
        // the listener nothing again.
        if (!popupWindow.isShowing) return
        builder.listener?.onPreDismiss(this)
        popupWindow.dismiss()
        builder.listener?.onDismissed(this)
    }

    /** Dismisses the bar when the duration has run out. */
    inner class DismissTimer(duration: Long, interval: Long) : CountDownTimer(duration, interval) {
        /**
         * There is no work on each tick. Only the finish matters.
         */
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            dismiss()
        }
    }
}
