/*
 * Closes feed auto-play whenever the gesture layout reports a gesture, by asking the view model
 * for its AutoPlayHelper and calling tryCloseAutoPlay on it.
 */
package com.bytedance.awemeopen;

import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.GestureFrameLayout;
import com.bytedance.awemeopen.apps.framework.framework.viewpager.FeedPagerListViewModel;
import com.bytedance.awemeopen.apps.framework.player.AutoPlayHelper;

public final class AutoPlayCloseListener implements GestureFrameLayout.GestureCallback {
    public final FeedPagerListViewModel viewModel;

    public AutoPlayCloseListener(FeedPagerListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onGesture() {
        AutoPlayHelper autoPlayHelper = this.viewModel.getAutoPlayHelper();
        // With no helper on the view model the gesture is ignored.
        if (autoPlayHelper != null) {
            autoPlayHelper.tryCloseAutoPlay();
        }
    }
}
