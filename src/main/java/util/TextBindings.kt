package util

import android.graphics.Color
import android.widget.TextView

/**
 * Shows [text] in this view; null shows nothing.
 */
fun TextView.bindText(text: CharSequence?) {
    this.text = text ?: ""
}

/**
 * This colour string ("#RRGGBB" or "#AARRGGBB") as a colour int, or null when it is null, empty or
 * not a colour.
 */
fun String?.toColorOrNull(): Int? {
    if (this.isNullOrEmpty()) {
        return null
    }
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}
