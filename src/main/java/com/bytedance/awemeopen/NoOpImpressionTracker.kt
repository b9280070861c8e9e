package com.bytedance.awemeopen

import android.view.View

/**
 * Records nothing, and resolveView returns the parent itself as the impression view.
 */
class NoOpImpressionTracker : ImpressionHelper {
    override fun onStart() {
    }

    override fun onStop() {
    }

    override fun resolveView(parent: View): View {
        return parent
    }

    override fun recordImpression(impressionView: View, aoImpressionItemModel: ImpressionParams, scene: String) {
    }

    override fun reset() {

    }
}
