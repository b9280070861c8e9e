package com.bytedance.sdk.metaad.utils.view.digg;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Choreographer;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.keyframes.model.KFImage;

import java.lang.ref.WeakReference;

import keyframes.KeyframesAnimator;
import keyframes.KeyframesImageDrawable;
import keyframes.KeyframesImageDrawableBuilder;

/**
 * Runs as the end action of the shrink animation. It loads the explode keyframes and swaps them
 * into the view.
 */
public class ExplodeRunnable implements Runnable {
    private final MetaDiggAnimationView animationView;

    public ExplodeRunnable(MetaDiggAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public void run() {
        // A cache hit calls back before load returns. A miss calls back later from a
        // ThreadPoolManager task. A failed load never calls back, so nothing plays.
        KeyframesCache.getInstance().load(animationView.getContext(), "meta_anim_likes_explode", new KeyframesCallback() {
            @Override
            public void onKeyframesLoaded(@Nullable KFImage kfImage, String key) {
                playKeyframes(kfImage, key);
            }
        });
    }

    /**
     * If getLogoDrawable returns null, no new drawable is built. The keyframesDrawable from an
     * earlier run is used instead.
     */
    private void playKeyframes(KFImage kfImage, String key) {
        Drawable drawable = animationView.getLogoDrawable();
        if (drawable != null) {
            // These bounds fix the logo particle at 120 by 120 inside the animation.
            drawable.setBounds(0, 0, 120, 120);
            KeyframesImageDrawableBuilder builder = new KeyframesImageDrawableBuilder();
            // KFImage to animate
            builder.image = kfImage;
            // Add the logo drawable + matrix under the name "keyframes"
            KeyframesImageDrawableBuilder.Features features = builder.features;
            features.withParticleConfig(Pair.create("keyframes", Pair.create(drawable, new Matrix())));
            // A null image throws here, out of the load callback, before keyframesDrawable is
            // replaced.
            if (builder.image == null) {
                throw new IllegalArgumentException("No KFImage provided!");
            }
            animationView.keyframesDrawable = new KeyframesImageDrawable(builder);
        }

        // Jump to the animate scale right away.
        Pair<Float, Float> animateScale = animationView.getAnimateScale();
        animationView.animate()
                .scaleX(animateScale.first)
                .scaleY(animateScale.second)
                .setDuration(1)
                .start();

        animationView.setVisibility(View.VISIBLE);
        animationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        animationView.setImageDrawable(animationView.keyframesDrawable);
        // Zero out the alpha to make it invisible for now
        animationView.setImageAlpha(0);

        // Make sure the animation frame-callback is scheduled to start the animation and attach our
        // listener to be called when the animation is done.
        KeyframesAnimator.FrameAnimator frameAnimator = animationView.keyframesDrawable.frameAnimator;
        frameAnimator.stopAtLoopEnd = false;
        Choreographer choreographer = frameAnimator.choreographer;
        // Removing the callback first keeps the frame animator from being posted twice when an
        // earlier frame is still pending.
        choreographer.removeFrameCallback(frameAnimator);
        choreographer.postFrameCallback(frameAnimator);
        KeyframesImageDrawable keyframesDrawable = animationView.keyframesDrawable;
        keyframesDrawable.frameAnimator.stopAtLoopEnd = true;
        // The listener is held only weakly. It stays reachable through the view's
        // animationListener field, which must not be dropped.
        keyframesDrawable.animationEndListener = new WeakReference<>(animationView.animationListener);
    }
}
