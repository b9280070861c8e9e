/*
 * Fires the controller's load-more from scroll events, with canScrollVertically(1) false meaning
 * the list sits at its bottom edge. Scrolling that settles there triggers a load only when nothing
 * is pending, while movement triggers one only when a load is pending.
 */
package com.bytedance.awemeopen;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final LoadMoreAdapter loadMoreController;

    public LoadMoreScrollListener(LoadMoreAdapter loadMoreController) {
        this.loadMoreController = loadMoreController;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A load fires when scrolling stops at the bottom and none is pending.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !this.loadMoreController.pendingLoad && !recyclerView.canScrollVertically(1)) {
            LoadMoreAdapter.triggerLoadMore(this.loadMoreController);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // During movement, pending at the bottom loads, pending with room below just clears the
        // flag, and not pending does nothing.
        if (!this.loadMoreController.pendingLoad || recyclerView.canScrollVertically(1)) {
            if (this.loadMoreController.pendingLoad) {
                LoadMoreAdapter.setPendingLoad(this.loadMoreController, false);
            }
        } else {
            LoadMoreAdapter.triggerLoadMore(this.loadMoreController);
        }
    }
}
