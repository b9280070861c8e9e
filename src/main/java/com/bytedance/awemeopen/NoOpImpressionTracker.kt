package com.bytedance.awemeopen

import android.view.View

/**
 * Records nothing, and wrapItemView returns the parent itself as the impression view.
 */
class NoOpImpressionTracker : ImpressionHelper {
    override fun resume() {
    }

    override fun pause() {
    }

    override fun wrapItemView(parent: View): View {
        return parent
    }

    override fun bindImpression(impressionView: View, aoImpressionItemModel: ImpressionParams, scene: String) {
    }

    override fun save() {

    }
}
