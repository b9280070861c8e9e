/*
 * Builds a centered dialog from a fixed layout holding a title, a close view and a container, and
 * lets callers set the title and inflate one content layout into the container. The view lookups
 * are lazy, so they run only after the content view set in init exists.
 */
package com.ralterix.android.tools.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

import com.ralterix.android.tools.base.CustomBaseDialog
import com.ralterix.android.tools.common.clickDelay

/**
 * Centered dialog with a title, a close button and a container for custom content.
 */
class CommonCloseDialog(context: Context, @StyleRes styleRes: Int = R.style.CommonCloseDialogTheme) :
    CustomBaseDialog(context, styleRes) {

    private val containerLayout: ViewGroup?  by lazy { findViewById(R.id.ll_ui_container) }
    private val titleView by lazy { findViewById<TextView>(R.id.tv_ui_title) }
    private val closeView by lazy { findViewById<View>(R.id.iv_close) }

    init {
        setContentView(R.layout.ui_common_close_dialog)
        setWindowAnimations(com.ralterix.android.tools.base.R.style.IOSAnimStyle)
        setGravity(Gravity.CENTER)
    }

    fun setDialogTitle(titleString: CharSequence?) {
        titleView?.text = titleString
    }

    fun setDialogTitleGone() {
        titleView?.visibility = View.GONE
    }

    fun setDialogTitle(@StringRes titleStringId: Int) {
        setDialogTitle(context.getString(titleStringId))
    }

    private fun setCustomView(view: View) {
        containerLayout?.addView(view)
    }

    fun setCustomView(@LayoutRes layoutId: Int) {
        // Inflating against the container without attaching gives the new view the container's
        // layout params. The private overload then adds it, so each call appends another child.
        setCustomView(LayoutInflater.from(context).inflate(layoutId, containerLayout, false))
        // The close view dismisses the dialog only once this method has run.
        closeView?.clickDelay {
            dismiss()
        }
    }
}
