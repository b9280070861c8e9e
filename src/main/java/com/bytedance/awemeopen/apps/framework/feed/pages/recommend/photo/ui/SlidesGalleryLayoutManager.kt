package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal layout manager for the slides gallery that keeps one item as its centre;
 * resetScroll scrolls back so the centre item is first again.
 */
class SlidesGalleryLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    var centerPosition: Int = 0

    fun resetScroll() {
        scrollToPositionWithOffset(centerPosition, 0)
    }
}
