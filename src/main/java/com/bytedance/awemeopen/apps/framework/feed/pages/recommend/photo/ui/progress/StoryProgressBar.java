/*
 * Draws one progress segment by hand in onDraw: a rounded track, then the fill from the start edge
 * up to progress, then the chapter drawer's marks on top. progress stays within 0 to 1 because
 * every new value is clamped. updateProgress either sets it and redraws, or runs a ValueAnimator
 * from the current value that redraws on each frame. Only one animator runs at a time, and
 * detaching the view cancels it.
 */
package com.bytedance.awemeopen.apps.framework.feed.pages.recommend.photo.ui.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.awemeopen.ChapterProgressDrawer;

/**
 * One segment of the slides progress bar: a faint rounded track with the played part (0 to 1)
 * drawn over it, filled along the bar's orientation. updateProgress with animation moves the fill
 * over the animation interval. A chapter drawer, when set, marks its segment offsets (fractions of
 * the track) with its paint.
 */
public class StoryProgressBar extends LinearLayout {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The fraction played, from 0 to 1; during an animation it holds the latest frame's value.
     */
    private float progress;
    /**
     * In milliseconds; a value of 0 or less makes every update jump.
     */
    private long animationInterval = 300L;
    private ValueAnimator animator;
    private ChapterProgressDrawer mChapterStoryProgressBarDrawer;

    public StoryProgressBar(Context context) {
        this(context, null);
    }

    public StoryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // These are ARGB values: white at alpha 0x33 for the track and 0xE6 for the fill, so the
        // fill stands out over a faint track.
        trackPaint.setColor(0x33FFFFFF);
        progressPaint.setColor(0xE6FFFFFF);
    }

    public ChapterProgressDrawer getMChapterStoryProgressBarDrawer() {
        return mChapterStoryProgressBarDrawer;
    }

    public void setMChapterStoryProgressBarDrawer(ChapterProgressDrawer drawer) {
        mChapterStoryProgressBarDrawer = drawer;
        invalidate();
    }

    public void setAnimationInterval(long interval) {
        animationInterval = interval;
    }

    public float getProgress() {
        return progress;
    }

    public void updateProgress(float value) {
        updateProgress(value, false);
    }

    public void updateProgress(float value, boolean animate) {
        if (animator != null) {
            // Cancelling first stops an older animation from writing progress after this call;
            // progress stays where that animation left it, so the new one starts from there.
            animator.cancel();
            animator = null;
        }
        // Clamps the value, for example 1.3 to 1 and -0.2 to 0.
        float target = Math.max(0f, Math.min(1f, value));
        if (!animate || animationInterval <= 0) {
            progress = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(animationInterval);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        boolean vertical = getOrientation() == VERTICAL;
        // Half the bar's thickness gives round ends; for example, a horizontal bar 100 by 4 gets
        // radius 2 and, at progress 0.25, a fill 25 wide.
        float radius = (vertical ? w : h) / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0f) {
            if (vertical) {
                rect.set(0, 0, w, h * progress);
            } else {
                rect.set(0, 0, w * progress, h);
            }
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
        ChapterProgressDrawer drawer = mChapterStoryProgressBarDrawer;
        if (drawer != null) {
            for (Float offset : drawer.getSegmentOffsets()) {
                if (vertical) {
                    float y = h * offset;
                    // Each mark is 2 px wide and centred on its offset; the drawer's bounds
                    // rectangle is reset for each mark and reused.
                    drawer.getBounds().set(0, y - 1, w, y + 1);
                } else {
                    float x = w * offset;
                    drawer.getBounds().set(x - 1, 0, x + 1, h);
                }
                canvas.drawRect(drawer.getBounds(), drawer.getPaint());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation so its listener no longer redraws a detached view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
