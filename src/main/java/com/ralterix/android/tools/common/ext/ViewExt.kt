package com.ralterix.android.tools.common.ext

import android.content.res.Resources
import android.graphics.Color
import android.widget.TextView

/** Parses a colour string such as "#FF4C4C" into a colour int. */
fun String.toColor(): Int = Color.parseColor(this)

/** Puts the drawable resId at the left of the text, keeping no other compound drawable. */
fun TextView.setDrawableLeft(resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

private val density: Float get() = Resources.getSystem().displayMetrics.density

/** dp to px. */
@get:JvmName("intDp")
val Int.dp: Int get() = (this * density + 0.5f).toInt()

/** dp to px. */
val Float.dp: Float get() = this * density

/** dp to px. */
fun Int.getDp(): Int = dp

/** dp to px. */
@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp

/** dp to px. */
fun dp2px(value: Float): Int = (value * density + 0.5f).toInt()
