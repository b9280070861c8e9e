package com.bytedance.awemeopen

import android.view.View

/**
 * Measures, once the profile's bottom notice is laid out, how far the profile must scroll up for
 * the notice to show whole, and keeps it as the unit's bottomOffset (never below 0).
 */
class FeedActionPresenterRunnable(
    private val unit: ProfileBottomStatusUnit,
    private val view: View
) : Runnable {
    override fun run() {
        val layout = unit.scrollLayout
        val viewLocation = IntArray(2)
        val layoutLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        layout.getLocationOnScreen(layoutLocation)
        val bottom = viewLocation[1] + view.height - layoutLocation[1] + layout.currentScrollY
        unit.bottomOffset = maxOf(0, bottom - layout.height)
    }
}
