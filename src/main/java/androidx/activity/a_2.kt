package androidx.activity

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * The content SDK's size helper (kept here under the shrunk name its callers use): converts value
 * in unit (a TypedValue.COMPLEX_UNIT_* constant, 1 for dp) to whole pixels with the system display
 * metrics. The first argument names where the metrics come from and is not used otherwise.
 */
object a_2 {
    @JvmStatic
    fun a(source: String, unit: Int, value: Float): Int =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics).roundToInt()

    @JvmStatic
    fun a(source: String, unit: Int, value: Int): Int = a(source, unit, value.toFloat())
}
