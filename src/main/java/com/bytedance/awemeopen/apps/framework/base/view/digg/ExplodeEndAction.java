package com.bytedance.awemeopen.apps.framework.base.view.digg;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Choreographer;
import android.view.View;

import com.bytedance.awemeopen.KeyframesImageLoader;
import com.facebook.keyframes.model.KFImage;

import java.lang.ref.WeakReference;

import keyframe.AdEventCallback;
import keyframe.AdEventData;
import keyframe.AdSource;
import loader.KeyFramesLoadCallback;

/**
 * End action of the shrink; it loads the explode keyframes and binds them to the view.
 */
public class ExplodeEndAction implements Runnable {
    public final DiggAnimationView animationView;
    public ExplodeEndAction(DiggAnimationView view) {
        super();
        animationView = view;
    }

    /**
     * Entry point for the load callback, which reaches the private bind method through this.
     */
    public static void onKeyFramesLoaded(ExplodeEndAction action, KFImage keyFrames, String keyframes) {
        action.bindKeyFrames(keyFrames, keyframes);
    }

    @Override
    public void run() {
        KeyframesImageLoader.Holder.INSTANCE.load(this.animationView.getContext(), "aos_anim_likes_explode", new KeyFramesLoadCallback(this), true);
    }
    /**
     * The logo replaces the "keyframes" layer, drawn at 120 by 120 px.
     */
    private void bindKeyFrames(KFImage keyFrames, String keyframes) {
        Drawable drawable = this.animationView.getLogoDrawable();
        if (drawable != null) {
            drawable.setBounds(0, 0, 120, 120);

            AdSource source = new AdSource();
            source.image = keyFrames;
            AdSource.Options options = source.options;
            options.addReplacement(Pair.create("keyframes", Pair.create(drawable, new Matrix())));
            // Fails fast when the loader delivered no KFImage.
            if (source.image == null) {
                throw new IllegalArgumentException("No KFImage provided!");
            }
            this.animationView.animationDrawable = new AdEventCallback(source);
        }

        Pair<Float, Float> scaleXY = this.animationView.getAnimateScale();

        // A 1 ms duration makes this an immediate jump to the enlarged scale.
        this.animationView
                .animate()
                .scaleX(scaleXY.first)
                .scaleY(scaleXY.second)
                .setDuration(1)
                .start();

        this.animationView.setVisibility(View.VISIBLE);
        this.animationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.animationView.setImageDrawable(this.animationView.animationDrawable);
        // The end listener restores alpha to 254.
        this.animationView.setImageAlpha(0);
        // re-post the drawable's frame callback so the animation restarts
        AdEventData.AnimationFrameCallback frameCallback = this.animationView.animationDrawable.frameCallback;
        // Clearing started, then removing before posting, leaves exactly one pending frame
        // callback, which then runs from the first frame.
        frameCallback.started = false;
        Choreographer choreographer = frameCallback.choreographer;
        choreographer.removeFrameCallback(frameCallback);
        choreographer.postFrameCallback(frameCallback);
        AdEventCallback animationDrawable = this.animationView.animationDrawable;
        animationDrawable.frameCallback.started = true;
        // Weak, so the drawable does not keep the listener alive; the view's field holds it.
        animationDrawable.endListenerRef = new WeakReference<>(this.animationView.keyFrameOnAnimationEndListener);
    }
}
