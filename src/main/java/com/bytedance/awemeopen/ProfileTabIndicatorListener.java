/*
 * Passes every animation frame, together with its stored tab view, to
 * ProfileTabView.handleAnimationUpdate; this is the same call that ProfileTabAnimatorListener
 * makes.
 */
package com.bytedance.awemeopen;

import android.animation.ValueAnimator;

import com.bytedance.awemeopen.apps.framework.profile.view.ProfileTabView;

public class ProfileTabIndicatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProfileTabView tabView;

    public ProfileTabIndicatorListener(ProfileTabView view) {
        this.tabView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ProfileTabView.handleAnimationUpdate(tabView, animation);
    }
}
