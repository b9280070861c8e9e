/*
 * Works out how much top inset a screen needs for a notch. It judges whether there is a notch from
 * the screen's aspect ratio once and caches the answer in AoViewUtils.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import kotlin.math.roundToInt

object NotchHelper {
    /**
     * 34 dp in pixels, converted with the system display metrics rather than the activity's.
     */
    val notchHeightPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 34F, Resources.getSystem().displayMetrics
    ).roundToInt()

    fun getTopInset(
        activity: FragmentActivity,
        checkNotch: Boolean,
        defaultInset: Int
    ): Int {
        // defaultInset is returned only here; when checking, the result is notchHeightPx or 0.
        if (!checkNotch) {
            return defaultInset
        }
        val hasNotch: Boolean
        if (AoViewUtils.notchChecked) {
            hasNotch = AoViewUtils.hasNotch
        } else {
            // The flag is set before measuring, so a missing WindowManager leaves hasNotch false
            // for good.
            AoViewUtils.notchChecked = true
            AoViewUtils.hasNotch = false
            // A screen whose long side is at least 1.97 times its short side counts as notched
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
            if (windowManager != null) {
                val point = Point()
                windowManager.defaultDisplay.getRealSize(point)
                val shortSide: Float
                val longSide: Float
                if (point.x < point.y) {
                    shortSide = point.x.toFloat()
                    longSide = point.y.toFloat()
                } else {
                    longSide = point.x.toFloat()
                    shortSide = point.y.toFloat()
                }
                // For example, 1080 by 2340 gives about 2.17 and counts as notched, while 1080 by
                // 1920 gives about 1.78 and does not.
                if (longSide / shortSide >= 1.97F) {
                    AoViewUtils.hasNotch = true
                }
            }
            hasNotch = AoViewUtils.hasNotch
        }
        val keyboardShowing = AoViewUtils.isKeyboardShowing(activity)
        return if (hasNotch && !keyboardShowing) notchHeightPx else 0
    }
}
