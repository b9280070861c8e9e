package com.bytedance.awemeopen

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * The content SDK's toast: a text shown for a Toast duration. type tells the kind of message
 * (makeText 1, makeErrorText 2, makePlainText 3); callers may pass two more style values, which the
 * toast keeps. It is shown as a plain Android toast.
 */
class AoToast @JvmOverloads constructor(
    private val context: Context,
    private val text: CharSequence,
    private val duration: Int = Toast.LENGTH_SHORT,
    val type: Int = TYPE_TEXT,
    val style: Int = 0,
    val offset: Int = 0
) {

    fun show() {
        Toast.makeText(context.applicationContext ?: context, text, duration).show()
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_ERROR = 2
        const val TYPE_PLAIN = 3

        @JvmStatic
        @JvmOverloads
        fun makeText(context: Context, text: CharSequence, duration: Int = Toast.LENGTH_SHORT): AoToast =
            AoToast(context, text, duration, TYPE_TEXT)

        @JvmStatic
        @JvmOverloads
        fun makeText(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): AoToast =
            AoToast(context, context.getString(resId), duration, TYPE_TEXT)

        @JvmStatic
        @JvmOverloads
        fun makeErrorText(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): AoToast =
            AoToast(context, context.getString(resId), duration, TYPE_ERROR)

        @JvmStatic
        @JvmOverloads
        fun makePlainText(context: Context, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): AoToast =
            AoToast(context, context.getString(resId), duration, TYPE_PLAIN)
    }
}
