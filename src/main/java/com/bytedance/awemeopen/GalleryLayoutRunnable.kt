package com.bytedance.awemeopen

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

/**
 * Posted after the gallery strip gets its side padding: brings the selected item into view and
 * selects it there.
 */
class GalleryLayoutRunnable(private val layout: GalleryLayout) : Runnable {
    override fun run() {
        layout.recyclerView.scrollToPosition(layout.selectedPosition)
        layout.selectItem(layout.selectedPosition)
    }
}
