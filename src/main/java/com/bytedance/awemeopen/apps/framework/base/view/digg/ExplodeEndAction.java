/*
 * Runs once a like-button shrink finishes. It asks `KeyframesImageLoader` for the
 * "aos_anim_likes_explode" keyframes, passing a `KeyFramesLoadCallback` that wraps this action.
 * Once the frames arrive, `bindKeyFrames` builds a keyframes drawable with the like logo as its
 * particle image and pops the view to its animate scale. It then shows the drawable and plays it
 * once, leaving the view's end listener to restore the static icon.
 */
package com.bytedance.awemeopen.apps.framework.base.view.digg;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.View;

import com.bytedance.awemeopen.KeyframesImageLoader;
import com.facebook.keyframes.KeyframesDrawable;
import com.facebook.keyframes.KeyframesDrawableBuilder;
import com.facebook.keyframes.model.KFImage;

import loader.KeyFramesLoadCallback;

public class ExplodeEndAction implements Runnable {
    public final DiggAnimationView animationView;
    public ExplodeEndAction(DiggAnimationView view) {
        super();
        animationView = view;
    }

    /**
     * Static entry that forwards to the private `bindKeyFrames`, so code outside this class can
     * deliver loaded frames.
     */
    public static void onKeyFramesLoaded(ExplodeEndAction action, KFImage keyFrames, String keyframes) {
        action.bindKeyFrames(keyFrames, keyframes);
    }

    @Override
    public void run() {
        KeyframesImageLoader.InstanceHolder.instance.load(this.animationView.getContext(), "aos_anim_likes_explode", new KeyFramesLoadCallback(this), true);
    }
    private void bindKeyFrames(KFImage keyFrames, String keyframes) {
        Drawable drawable = this.animationView.getLogoDrawable();
        if (drawable != null) {
            // Fixes the particle image at 120×120 px.
            drawable.setBounds(0, 0, 120, 120);

            // A new drawable is built only when the logo loads; otherwise the previous
            // `animationDrawable` is reused.
            this.animationView.animationDrawable = new KeyframesDrawableBuilder().withImage(keyFrames)
                    .withExperimentalFeatures()
                    .withParticleFeatureConfigs(Pair.create("keyframes", Pair.create(drawable, new Matrix())))
                    .build();
        }

        Pair<Float, Float> scaleXY = this.animationView.getAnimateScale();

        // A 1 ms duration jumps the scale from the 0 left by the shrink to the animate scale.
        this.animationView
                .animate()
                .scaleX(scaleXY.first)
                .scaleY(scaleXY.second)
                .setDuration(1)
                .start();

        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.animationView.setImageDrawable(this.animationView.animationDrawable);
        // `keyFrameOnAnimationEndListener` sets the alpha back to 254 when the animation ends.
        this.animationView.setImageAlpha(0);
        // Restarting removes any pending frame before posting, leaving exactly one, which runs
        // from the first frame; the loop plays once.
        KeyframesDrawable animationDrawable = this.animationView.animationDrawable;
        animationDrawable.startAnimation();
        animationDrawable.stopAnimationAtLoopEnd();
        // The end listener swaps the keyframes drawable back to the static icon and resets scale
        // and alpha.
        animationDrawable.setAnimationListener(this.animationView.keyFrameOnAnimationEndListener);
    }
}
