package com.bytedance.awemeopen;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.GalleryLayout;

/**
 * One-shot layout listener. After the next layout it resizes the selected gallery item and then
 * unregisters itself.
 */
public final class GalleryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        GalleryLayout layout = this.layout;
        // The view is looked up after layout, because findViewByPosition returns null for a
        // position not yet laid out.
        layout.widenedItemView = layout.layoutManager.findViewByPosition(layout.selectedPosition);
        View itemView = this.layout.widenedItemView;
        ViewGroup itemGroup = !(itemView instanceof ViewGroup) ? null : (ViewGroup) itemView;
        this.layout.widenedHolderView = itemGroup != null ? itemGroup.findViewById(R.id.gallery_item_view) : null;

        View holderView = this.layout.widenedHolderView;
        if (holderView != null) {
            // The inner gallery_item_view gets 44dp and the item itself gets 64dp. Each step is
            // skipped if its view is missing.
            this.layout.setItemWidth(holderView, (int) AoViewUtils.dpToPx(this.layout.getContext(), 44.0F));
        }

        View widenedItemView = this.layout.widenedItemView;
        if (widenedItemView != null) {
            this.layout.setItemWidth(widenedItemView, (int) AoViewUtils.dpToPx(this.layout.getContext(), 64.0F));
        }

        // Removing the listener stops later layout passes from resizing again.
        this.layout.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public GalleryLayoutListener(GalleryLayout layout) {
        super();
        this.layout = layout;
    }

    public final GalleryLayout layout;
}
