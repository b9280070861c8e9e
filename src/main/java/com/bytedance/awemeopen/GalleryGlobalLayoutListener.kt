package com.bytedance.awemeopen

import android.view.ViewTreeObserver
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout

/**
 * One-shot: selects a gallery item once the layout pass has placed its view, then unregisters
 * itself. The callback, when given, replaces the layout's select callback first.
 */
class GalleryGlobalLayoutListener(
    private val layout: GalleryLayout,
    private val callback: ((GalleryLayout.SelectResult) -> Unit)?,
    private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val view = layout.layoutManager.findViewByPosition(position) ?: return
        layout.selectItemView(view, position, true)
        callback?.invoke(GalleryLayout.SelectResult(position, false, true))
    }
}
