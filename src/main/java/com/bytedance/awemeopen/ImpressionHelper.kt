package com.bytedance.awemeopen

import android.view.View

/**
 * Records which feed items were shown: each holder's view is wrapped once and bound to its item's
 * impression fields; the record pauses with the page and resumes with it.
 */
interface ImpressionHelper {
    fun resume()

    fun pause()

    fun wrapItemView(parent: View): View

    fun bindImpression(impressionView: View, aoImpressionItemModel: ImpressionParams, scene: String)

    fun save()
}
