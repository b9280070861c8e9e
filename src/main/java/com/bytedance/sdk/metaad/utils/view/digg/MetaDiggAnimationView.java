/*
 * Image view for the digg icon. applyVisibility with digg set shrinks this view to zero over 120
 * ms. Its end action, ExplodeRunnable, loads the explode asset, stores the built drawable in
 * keyframesDrawable, snaps the scale to getAnimateScale and starts playback. When the loop ends,
 * animationListener resets scale, alpha and image to the plain selector icon.
 */
package com.bytedance.sdk.metaad.utils.view.digg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.utils.ViewAnimator;

import com.facebook.keyframes.KeyframesDrawable;

/**
 * Digg icon that plays a keyframes explode animation.
 */
public class MetaDiggAnimationView extends AppCompatImageView {
    /**
     * Written by ExplodeRunnable only when getLogoDrawable is non-null; otherwise the drawable
     * already held here is played again.
     */
    public KeyframesDrawable keyframesDrawable;

    public MetaDiggAnimationView(Context context) {
        super(context);
    }

    public MetaDiggAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MetaDiggAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Pair<Float, Float> getAnimateScale() {
        return new Pair<>(1.25f, 1.25f);
    }

    public Drawable getLogoDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.meta_icon_digg_after);
    }

    public Drawable getSelector() {
        return ContextCompat.getDrawable(getContext(), R.drawable.meta_icon_digg);
    }

    /**
     * view is used only for the scale-down path; the digg path always animates this view itself.
     */
    public void applyVisibility(View view, boolean digg) {
        if (digg) {
            shrinkAndExplode();
        } else {
            ViewAnimator.scaleDown(view);
        }
    }

    // Shrinks the view, then plays the explode animation.
    public void shrinkAndExplode() {
        // ViewPropertyAnimator skips the end action on cancel, so a canceled shrink never starts
        // the explode.
        animate()
                .scaleY(0f)
                .scaleX(0f)
                .setDuration(120)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new ExplodeRunnable(this))
                .start();
    }

    // Called when the keyframes animation ends, to restore the plain icon.
    KeyframesDrawable.OnAnimationEnd animationListener = new KeyframesDrawable.OnAnimationEnd() {
        @Override
        public void onAnimationEnd() {
            setScaleX(1);
            setScaleY(1);
            setImageAlpha(254);
            setImageDrawable(getSelector());
        }
    };
}
