/*
 * Forwards each animation callback to an optional listener and, when the animation ends, turns the
 * owning DeferredToggle back on.
 */
package com.bytedance.awemeopen;

import android.view.animation.Animation;

public class AnimationListenerWrapper implements Animation.AnimationListener {

    public final DeferredToggle owner;
    public final Animation.AnimationListener listener;

    public AnimationListenerWrapper(DeferredToggle owner, Animation.AnimationListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (listener != null) {
            listener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (listener != null) {
            listener.onAnimationEnd(animation);
        }
        // The owner is re-enabled after the wrapped listener has returned, even when there is no
        // listener; a null owner would throw here.
        owner.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (listener != null) {
            listener.onAnimationRepeat(animation);
        }
    }
}
