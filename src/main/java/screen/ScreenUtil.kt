/*
 * Both sizes come from the system resources' display metrics, so no context is needed.
 */
package screen

import android.content.res.Resources

/**
 * The screen's size in pixels.
 */
object ScreenUtil {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
