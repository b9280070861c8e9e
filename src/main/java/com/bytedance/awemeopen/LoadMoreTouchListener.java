/*
 * Requests more items when, with hasPendingLoad set, the user drags upward past the touch slop
 * while the RecyclerView is at its bottom. It registers itself in its constructor and never
 * consumes events, as interception always returns false. After a request both flags clear, so
 * another needs a fresh ACTION_DOWN and hasPendingLoad set true again.
 */
package com.bytedance.awemeopen;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreTouchListener implements RecyclerView.OnItemTouchListener {
    public RecyclerView recyclerView;
    public boolean hasPendingLoad = false;
    public int touchSlop;
    public boolean isTouchDown = false;
    public float touchDownY;
    @Nullable
    public LoadMoreAdapter.LoadMoreListener loadMoreListener;

    public LoadMoreTouchListener(RecyclerView recyclerView, @Nullable LoadMoreAdapter.LoadMoreListener listener) {
        this.recyclerView = recyclerView;
        this.loadMoreListener = listener;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        this.recyclerView.addOnItemTouchListener(this);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDownY = e.getY();
            this.isTouchDown = true;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && this.hasPendingLoad && this.isTouchDown &&
                !recyclerView.canScrollVertically(1) && this.touchDownY - e.getY() > (float) this.touchSlop) {
            // The default listener is asked to load at 0 instead of loadMore; with no listener the
            // flags still clear.
            if (this.loadMoreListener instanceof LoadMoreAdapter.DefaultLoadMoreListener) {
                ((LoadMoreAdapter.DefaultLoadMoreListener) this.loadMoreListener).loadMoreAt(0);
            } else if (this.loadMoreListener != null) {
                this.loadMoreListener.loadMore();
            }
            this.hasPendingLoad = false;
            this.isTouchDown = false;
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

}
