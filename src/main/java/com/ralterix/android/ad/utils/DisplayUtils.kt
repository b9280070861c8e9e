package com.ralterix.android.ad.utils

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/**
 * Screen measures and the preparation of an ad view before it is put in a container.
 */
object DisplayUtils {

    /**
     * The screen density (pixels per dp).
     */
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * The status bar height in pixels from the system dimension, or 0 where the system names none.
     */
    fun statusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Takes an ad view out of the container it was in before, so it can be added to another.
     */
    fun adjustView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Takes a full-screen ad view out of its former container and lets it fill the new one.
     */
    fun adjustToScreen(view: View) {
        adjustView(view)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
