package com.ralterix.android.tools.base

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes

/**
 * Base of the tools library's dialogs: a themed dialog whose window animations, gravity and width
 * can be set.
 */
open class CustomBaseDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {

    /** The root of the layout that setContentView put in the dialog; null before that. */
    val contentView: View?
        get() = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    fun setWindowAnimations(@StyleRes resId: Int) {
        window?.setWindowAnimations(resId)
    }

    fun setGravity(gravity: Int) {
        window?.setGravity(gravity)
    }

    fun setWidth(width: Int) {
        window?.let {
            val lp = it.attributes
            lp.width = width
            it.attributes = lp
        }
    }
}
