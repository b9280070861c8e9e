/*
 * Starts, or restarts from zero, an endless rotation animation for the MusicCoverElement it holds.
 * It creates the animator on first use and stores it back on the element, so later runs reuse it.
 */
package com.bytedance.awemeopen;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

public final class AnimatorStarter implements Runnable {
    public final MusicCoverElement owner;

    public AnimatorStarter(MusicCoverElement element) {
        owner = element;
    }

    @Override
    public final void run() {
        MusicCoverElement element = owner;
        ValueAnimator animator = element.rotateAnimator;
        if (animator != null) {
            // Listeners are cleared before end(), so the ending frame no longer reaches the old
            // listener and the listener added below is never registered twice.
            animator.removeAllUpdateListeners();
            animator = owner.rotateAnimator;
            if (animator != null) {
                animator.end();
            }
        } else {
            // One full turn from 0 to 360 every 8000 ms at constant speed, restarting from 0
            // forever.
            animator = ValueAnimator.ofFloat(0.0F, 360.0F);
            animator.setDuration(8000L);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            element.rotateAnimator = animator;
        }

        element = owner;
        animator = element.rotateAnimator;
        if (animator != null) {
            animator.addUpdateListener(element.animatorUpdateListener);
            animator.start();
        }

    }
}
