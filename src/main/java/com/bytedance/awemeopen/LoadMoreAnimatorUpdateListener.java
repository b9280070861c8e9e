/*
 * Drives the layout's content offset each animation frame from targetOffset toward -maxOffset
 * along an eased curve, passing setContentOffset the gap between the curve's value and the current
 * offset.
 */
package com.bytedance.awemeopen;

import android.animation.ValueAnimator;

import com.bytedance.awemeopen.apps.framework.base.view.refresh.LoadMoreFrameLayout;

public class LoadMoreAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadMoreFrameLayout layout;
    public final int targetOffset;

    
    public LoadMoreAnimatorUpdateListener(LoadMoreFrameLayout layout, int targetOffset) {
        this.layout = layout;
        this.targetOffset = targetOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int contentOffset = LoadMoreFrameLayout.getContentOffset(this.layout);
        LoadMoreFrameLayout frameLayout = this.layout;
        int delta;
        if (animatedFraction == 1.0F) {
            // The last frame skips the curve, so the cast adds no rounding to the final gap.
            delta = -(contentOffset + frameLayout.maxOffset);
        } else {
            // Ease-out cubic from the target offset back towards the hidden position.
            double remaining = 1.0d - Math.pow(animatedFraction, 3.0d);
            // E.g. target 100, maxOffset 50, fraction 0.5, current 100: 0.875*150 - 150 = -18.75,
            // cast to -18.
            delta = (int) (remaining * (this.targetOffset + frameLayout.maxOffset)
                    - (LoadMoreFrameLayout.getContentOffset(frameLayout) + frameLayout.maxOffset));
        }
        LoadMoreFrameLayout.setContentOffset(frameLayout, delta);
    }
}
