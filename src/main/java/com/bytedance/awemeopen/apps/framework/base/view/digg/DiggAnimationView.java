/*
 * Like-button image that plays a shrink-then-explode animation when selected.
 * `showExplodeLikeAnimation` shrinks the view to zero in 120 ms and then runs `ExplodeEndAction`.
 * That action builds and starts `animationDrawable` and attaches `keyFrameOnAnimationEndListener`,
 * which restores the static icon afterwards. Deselecting only scales down the view passed in.
 */
package com.bytedance.awemeopen.apps.framework.base.view.digg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bytedance.awemeopen.AoViewUtils;
import com.bytedance.awemeopen.R;

import com.facebook.keyframes.KeyframesDrawable;

public class DiggAnimationView extends AppCompatImageView {

    /**
     * Undoes what `ExplodeEndAction` changed: the 1.25 scale, the 0 image alpha and the keyframes
     * drawable.
     */
    KeyframesDrawable.OnAnimationEnd keyFrameOnAnimationEndListener = new KeyframesDrawable.OnAnimationEnd() {
        @Override
        public void onAnimationEnd() {
            setScaleX(1);
            setScaleY(1);
            setImageAlpha(254);
            setImageDrawable(getSelector());
        }
    };

    public DiggAnimationView(Context context) {
        super(context);
    }

    /**
     * The scale jumped to before the explosion plays; it is read by `ExplodeEndAction`.
     */
    public Pair<Float, Float> getAnimateScale() {
        return new Pair<>(1.25f, 1.25f);
    }

    /**
     * Used as the particle image inside the explosion.
     */
    public Drawable getLogoDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.aos_feed_item_icon_digg_after);
    }

    /**
     * Replaced by `ExplodeEndAction` on each explosion.
     */
    public KeyframesDrawable animationDrawable;


    public DiggAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiggAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * `view` is used only when deselecting; selecting always animates this view.
     */
    public void showDiggAnimation(View view, boolean selected) {

        if (!selected) {
            AoViewUtils.INSTANCE.scaleDown(view);
            return;
        }

        showExplodeLikeAnimation();
    }

    /**
     * The static icon shown once the explosion ends.
     */
    public Drawable getSelector() {
        return ContextCompat.getDrawable(getContext(), R.drawable.aos_feed_item_icon_digg);
    }

    public void showExplodeLikeAnimation() {
        // `withEndAction` runs only if the shrink ends normally, so a cancelled shrink never
        // starts the explosion.
        animate()
                .scaleY(0)
                .scaleX(0)
                .setDuration(120)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withEndAction(new ExplodeEndAction(this))
                .start();
    }
}
