package com.ralterix.android.tools.base

import android.app.Dialog
import android.content.Context
import androidx.annotation.StyleRes

/**
 * Base of the tools library's dialogs: a themed dialog whose window animations, gravity and width
 * can be set.
 */
open class CustomBaseDialog(context: Context, @StyleRes theme: Int) : Dialog(context, theme) {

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
