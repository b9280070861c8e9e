package com.bytedance.awemeopen

import android.view.View

/** Records which feed items were shown, while its page is started. */
interface ImpressionHelper {
    fun onStart()

    fun onStop()

    fun resolveView(parent: View): View

    fun recordImpression(impressionView: View, aoImpressionItemModel: ImpressionParams, scene: String)

    fun reset()
}
