/*
 * Requests more items when the load-more animation ends, by calling the layout's lifecycle
 * onLoadMore; the start, cancel and repeat callbacks do nothing.
 */
package com.bytedance.awemeopen;

import android.animation.Animator;

import com.bytedance.awemeopen.apps.framework.base.view.refresh.LoadMoreFrameLayout;

public class LoadMoreAnimatorListener implements Animator.AnimatorListener {
    public final LoadMoreFrameLayout layout;

    public LoadMoreAnimatorListener(LoadMoreFrameLayout loadMoreFrameLayout) {
        this.layout = loadMoreFrameLayout;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoadMoreFrameLayout loadMoreFrameLayout = this.layout;
        // Fires only with a lifecycle set and loadState at -1; cancelled animators also end here,
        // so this check gates them too.
        if (loadMoreFrameLayout.lifecycle != null && loadMoreFrameLayout.loadState == -1) {
            loadMoreFrameLayout.lifecycle.onLoadMore();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
