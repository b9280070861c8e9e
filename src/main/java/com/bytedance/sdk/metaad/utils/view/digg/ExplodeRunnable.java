package com.bytedance.sdk.metaad.utils.view.digg;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.keyframes.model.KFImage;

import com.facebook.keyframes.KeyframesDrawableBuilder;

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
            // KFImage to animate, with the logo drawable + matrix under the name "keyframes".
            // A null image throws here, out of the load callback, before keyframesDrawable is
            // replaced.
            animationView.keyframesDrawable = new KeyframesDrawableBuilder().withImage(kfImage)
                    .withExperimentalFeatures()
                    .withParticleFeatureConfigs(Pair.create("keyframes", Pair.create(drawable, new Matrix())))
                    .build();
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
        // Starting again removes any pending frame first, so the animator is never posted twice.
        animationView.keyframesDrawable.startAnimation();
        animationView.keyframesDrawable.stopAnimationAtLoopEnd();
        // The listener is held only weakly. It stays reachable through the view's
        // animationListener field, which must not be dropped.
        animationView.keyframesDrawable.setAnimationListener(animationView.animationListener);
    }
}
