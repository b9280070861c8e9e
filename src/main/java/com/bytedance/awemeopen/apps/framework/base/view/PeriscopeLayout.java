/*
 * Emits music-note icons that float up and across this FrameLayout, one every `interval` ms,
 * reusing views whose flight has ended. `startAnimation` stores the timing and posts `emitTask`
 * after a random delay of up to 300 ms. `emitTask` takes a queued view or adds a new child,
 * alternates between two drawables, starts a `ValueAnimator` from `createAnimator`, keeps it as
 * the view's tag and reposts itself. Each frame, `BubbleUpdateListener` moves, fades, scales and
 * rotates its view, and on the last frame it hands the view to `recycleView`. `createAnimator`
 * reads the size and direction cached by `onMeasure`, so it needs a measure pass first; `stop`
 * recycles every child and ends the emit chain.
 */
package com.bytedance.awemeopen.apps.framework.base.view;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bytedance.sdk.metaad.utils.view.BezierPointEvaluator;
import com.bytedance.awemeopen.AoViewUtils;
import com.bytedance.awemeopen.PeriscopeController;
import com.bytedance.awemeopen.R;
import com.bytedance.awemeopen.TimestampHolder;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class PeriscopeLayout extends FrameLayout implements PeriscopeController {
    /**
     * Cached in `onMeasure` and read by `createAnimator`; both stay 0 until the first measure,
     * which puts the flight path near the top-left.
     */
    public int measuredWidth;
    /**
     * Delay between emissions in ms; 0 means stopped, which `emitTask` checks before doing
     * anything.
     */
    public int interval;
    /**
     * Length of each bubble's flight in ms, handed to every new animator.
     */
    public int duration;

    public Random random = new Random();

    /**
     * Views whose flight ended or was stopped. They stay attached as children, so the child count
     * only grows to the largest number of bubbles in flight at once.
     */
    public Queue<ImageView> recycledViews;

    /**
     * Bound to the main looper so emissions and view changes run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Drawable[] icons;
    public int iconHeight;
    public int iconWidth;
    public FrameLayout.LayoutParams iconLayoutParams;

    public boolean isRtl;
    public int measuredHeight;

    public Runnable emitTask = new Runnable() {

        @Override
        public void run() {
            // Returns without reposting once the activity is destroyed or `interval` is 0, so a
            // new `startAnimation` call is needed to resume.
            if (isActivityAlive(PeriscopeLayout.this) && interval != 0) {
                ImageView imageView;
                // New views are added only when the queue is empty; queued views are still
                // children and need no re-adding.
                if (recycledViews.isEmpty()) {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(iconLayoutParams);
                    addView(imageView);
                } else {
                    imageView = recycledViews.poll();
                }

                // The post-increment alternates the two icons: 0, 1, 0, 1, and so on.
                imageView.setImageDrawable(icons[(iconIndex++) % 2]);

                ValueAnimator valueAnimator = createAnimator(imageView);

                // A non-null tag marks the view as in flight: `recycleView` ignores untagged
                // views, and the listener skips frames once the tag is cleared.
                imageView.setTag(valueAnimator);

                valueAnimator.start();
                if (handler != null) {
                    handler.postDelayed(this, interval);
                }
            }
        }
    };

    /**
     * Only an `Activity` context counts as alive; any other context returns false, which keeps
     * `emitTask` from ever emitting.
     */
    public static boolean isActivityAlive(PeriscopeLayout view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return !((Activity) context).isDestroyed();
        }
        return false;
    }

    public int iconIndex = 0;
    public final static int defaultIndex = 0;

    public static Random getRandom(PeriscopeLayout layout) {
        return layout.random;
    }

    public PeriscopeLayout(Context context) {
        super(context);
        initIcons();
    }

    /**
     * Drives one bubble's position, alpha, scale and rotation from its animator's fraction; a new
     * instance is made for each emission.
     */
    public class BubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        public View view;
        /**
         * Random ±1 signs that choose the rotation direction for the first half (`xSign`) and the
         * second half (`ySign`) of the flight.
         */
        public int xSign;
        public int ySign;
        /**
         * Holds the time at which an update was last applied, for the frame throttle below.
         */
        public TimestampHolder throttler;


        public BubbleUpdateListener(View view) {
            this.view = view;
            xSign = getRandom(PeriscopeLayout.this).nextBoolean() ? 1 : -1;
            ySign = getRandom(PeriscopeLayout.this).nextBoolean() ? 1 : -1;
            throttler = new TimestampHolder();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // 1. update the point of the tail point
            if (view != null && view.getTag() != null) {
                // Skips updates, except the final one, that come within 34 ms of the last applied
                // one, so at most about 29 updates are applied per second.
                if (throttler != null) {
                    long now = SystemClock.uptimeMillis();
                    long gap = now - throttler.timeMillis;
                    // A fraction of 1 always passes, so the final frame always reaches the
                    // recycling branch.
                    if (gap <= 34 && animation.getAnimatedFraction() < 1) {
                        return;
                    } else {
                        throttler.timeMillis = now;
                    }
                }
                // The animated value is the `PointF` that `BezierPointEvaluator` computes between
                // `startPoint` and `endPoint`.
                PointF pointF = (PointF) animation.getAnimatedValue();
                this.view.setX(pointF.x);
                this.view.setY(pointF.y);

                // 2. UPDATE THE ALPHA AND SCALE
                float fraction = animation.getAnimatedFraction();
                // Over the first 70% the bubble fades in to 0.7 and grows from 0.3 to 0.6; at
                // fraction 0.35, alpha is 0.7×0.5 = 0.35 and scale is 0.3 + 0.3×0.5 = 0.45.
                if (fraction <= ALPHA_FRACTION) {
                    this.view.setAlpha(ALPHA * (fraction / ALPHA_FRACTION));
                    this.view.setScaleX(MIN_SCALE + (MID_SCALE - MIN_SCALE) * (fraction / ALPHA_FRACTION));
                    this.view.setScaleY(MIN_SCALE + (MID_SCALE - MIN_SCALE) * (fraction / ALPHA_FRACTION));
                } else {
                    // Alpha and scale hold steady from 0.7 to 0.8.
                    if (fraction <= 0.8f) {
                        this.view.setAlpha(ALPHA);
                        this.view.setScaleX(MID_SCALE);
                        this.view.setScaleY(MID_SCALE);
                    } else if (fraction <= 1) {
                        // Over the last 20% it fades out while growing a little; at 0.9, alpha is
                        // 0.7×0.5 = 0.35 and scale 0.65, and at 1 they reach 0 and 0.7.
                        this.view.setAlpha(ALPHA * (1 - (fraction - 0.8f) / 0.2f));
                        this.view.setScaleX(MID_SCALE + 0.1f * ((fraction - 0.8f) / 0.2f));
                        this.view.setScaleY(MID_SCALE + 0.1f * ((fraction - 0.8f) / 0.2f));

                        // The last frame counts as the end: the view goes back to the queue and
                        // rotation is not updated.
                        if (1 - fraction < 0.0000000001) {
                            int index = defaultIndex;
                            recycleView(this.view);
                            return;
                        }
                    }
                }

                // 3. UPDATE THE ROTATION
                if (fraction <= ROTATION_FRACTION_ADVANCED) {
                    // Rotation climbs to xSign×20° at the midpoint, then adds ySign×20° by the
                    // end; with xSign 1 and ySign −1 it is 10° at 0.75 and 0° at 1.
                    this.view.setRotation(xSign * ROTATION_MAX * (fraction / ROTATION_FRACTION_ADVANCED));
                } else {
                    this.view.setRotation(xSign * ROTATION_MAX + ySign * ROTATION_MAX * ((fraction - ROTATION_FRACTION_ADVANCED) / ROTATION_FRACTION_ADVANCED));
                }

            }
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending emissions so the chain stops once detached; animators already running are
        // not cancelled here.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Cached for `createAnimator`, which mirrors the path horizontally in RTL.
        isRtl = ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void stop() {
        // Children whose tag is already null are skipped by `recycleView`, so no view enters the
        // queue twice.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            recycleView(child);
        }
        // A zero interval also halts an `emitTask` that is already running when `stop` is called.
        interval = 0;
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(emitTask);
    }

    /**
     * Returns a finished or stopped bubble to the queue, detaches its animator and listener, and
     * resets it to a hidden state. This is also called from the bubble's own final update
     * callback.
     */
    public final void recycleView(View child) {
        if (child.getTag() == null) {
            return;
        }
        ImageView recycledView = (ImageView) child;
        recycledViews.add(recycledView);
        ValueAnimator tag = (ValueAnimator) child.getTag();
        if (tag != null) {
            tag.setTarget(null);
            tag.cancel();
            tag.removeAllUpdateListeners();
        }
        if (child.getTag(R.id.aos_tag_animation_update_listener) instanceof BubbleUpdateListener) {
            // child's ref to listener's; listener's ref to child;
            BubbleUpdateListener listener = (BubbleUpdateListener) child.getTag(R.id.aos_tag_animation_update_listener);
            if (listener != null) {
                listener.view = null;
            }
        }

        // The reset leaves a queued view invisible and at minimum scale until the first frame of
        // its next flight sets new values.
        child.setAlpha(0);
        child.setScaleX(0.3f);
        child.setScaleY(0.3f);
        child.setRotation(0);
        child.setTag(null);
    }

    /**
     * Every constructor calls this. Both icons are drawn inside a box sized to the first
     * drawable's intrinsic size, and all created views share that one `LayoutParams` object.
     */
    public final void initIcons() {
        recycledViews = new LinkedList<>();
        icons = new Drawable[2];
        Drawable drawable1 = getResources().getDrawable(R.drawable.aos_legacy_ic_home_musicnote1);
        Drawable drawable2 = getResources().getDrawable(R.drawable.aos_legacy_ic_home_musicnote2);
        icons[0] = drawable1;
        icons[1] = drawable2;
        iconHeight = drawable1.getIntrinsicHeight();
        iconWidth = drawable1.getIntrinsicWidth();
        iconLayoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIcons();
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIcons();
    }

    /**
     * The four-argument `FrameLayout` constructor exists only from API 21.
     */
    @TargetApi(21)
    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initIcons();
    }

    @Override
    public void startAnimation(int interval, final int duration) {
        this.duration = duration;
        this.interval = interval;
        // Clearing pending posts first means repeated calls never run two emit chains at once;
        // bubbles already in flight keep going.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(emitTask, (random.nextInt(4) * 100));
    }

    /**
     * Builds the animator for one bubble. The animated start and end points are separate from the
     * two points `P0`/`P2` handed to the evaluator. The bubble starts near the bottom and ends at
     * y = 0, at a random horizontal offset.
     */
    public final ValueAnimator createAnimator(View targetView) {
        int startXRTL = 48;
        int endXRTL = 20;

        int startXStatic = 48;

        // Applied only in RTL, where every x is measured back from the right edge minus this 20
        // dp.
        float spacingRight = AoViewUtils.INSTANCE.dpToPx(getContext(), 20);

        // horizontal animate path
        float startX;
        float endX;
        // At density 2 with a width of 400 px, RTL gives startX = 400 − 96 − 40 = 264 and endX =
        // 400 − 40 − 40 = 320.
        if (isRtl) {
            startX = measuredWidth - AoViewUtils.INSTANCE.dpToPx(getContext(), startXRTL) - spacingRight;
            endX = measuredWidth - AoViewUtils.INSTANCE.dpToPx(getContext(), endXRTL) - spacingRight;
        } else {
            startX = AoViewUtils.INSTANCE.dpToPx(getContext(), startXStatic);
            endX = AoViewUtils.INSTANCE.dpToPx(getContext(), endXRTL);
        }

        // vertical animate path
        float startY = measuredHeight - this.iconHeight - AoViewUtils.INSTANCE.dpToPx(getContext(), 8);
        // `P0` sits one icon height plus 8 dp above the bottom, and `P2` sits 51 dp below the top.
        float endY = AoViewUtils.INSTANCE.dpToPx(getContext(), 51);
        PointF P0 = new PointF(startX, startY);
        PointF P2 = new PointF(endX, endY);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(P0, P2);


        // init animation start point
        float startTailX = isRtl ? (iconWidth - spacingRight) : (measuredWidth - iconWidth);
        // The flight starts one icon height plus 2 dp above the bottom: at the right edge in LTR,
        // or near the left edge in RTL.
        PointF startPoint = new PointF(startTailX, (measuredHeight - this.iconHeight - AoViewUtils.INSTANCE.dpToPx(getContext(), 2)));


        // init animation end point
        float heightOffsetRTL = 12;
        float heightOffsetRnd = 30;
        // `nextInt(30)` gives 0–29, so the end x is 12–41 dp from the left edge in LTR, or that
        // far left of the right edge minus `spacingRight` in RTL.
        PointF endPoint = new PointF(isRtl ? (measuredWidth - spacingRight - AoViewUtils.INSTANCE.dpToPx(getContext(), heightOffsetRTL + random.nextInt((int) heightOffsetRnd))) : (AoViewUtils.INSTANCE.dpToPx(getContext(), heightOffsetRTL + random.nextInt((int) heightOffsetRnd))), 0);

        //noinspection unchecked
        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);

        BubbleUpdateListener updateListener = new BubbleUpdateListener(targetView);

        // record resource for manually release
        valueAnimator.addUpdateListener(updateListener);
        valueAnimator.setTarget(targetView);
        // Storing the listener on the view lets `recycleView` find it and break the view-listener
        // reference pair.
        targetView.setTag(R.id.aos_tag_animation_update_listener, updateListener);

        // Set by `startAnimation`; it is 0 if that method was never called.
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    /**
     * Peak alpha, and the fraction of the flight spent fading in.
     */
    private static final float ALPHA = 0.7f;
    private static final float ALPHA_FRACTION = 0.7f;

    /**
     * Degrees turned in each half of the flight; the second half starts at fraction 0.5.
     */
    private static final int ROTATION_MAX = 20;
    private static final float ROTATION_FRACTION_ADVANCED = 0.5f;

    /**
     * Scale at emission and at the end of the fade-in; the fade-out adds 0.1 on top of
     * `MID_SCALE`.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MID_SCALE = 0.6f;
}
