/*
 * Floats music-note icons up through a FrameLayout. start() posts a repeating task on a
 * main-thread handler that adds a note every interval milliseconds. Each note follows a randomised
 * cubic Bézier path from a bottom corner to the top edge while it fades, scales and rotates. Note
 * ImageViews stay children of the layout after they finish and are parked in a queue for reuse
 * instead of being removed. Paths use the width, height and layout direction cached in onMeasure,
 * and stop() parks every animating child and ends the loop.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.utils.DimensionUtils;
import com.bytedance.sdk.metaad.utils.MainThreadHandler;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;

public class MetaPeriscopeLayout extends FrameLayout implements MainThreadHandler.Callback2 {
    private int noteHeight;
    private Drawable[] noteDrawables;
    private Random random = new Random();
    private MainThreadHandler handler = new MainThreadHandler(Looper.getMainLooper(), this);
    private int noteWidth;
    /**
     * Parked note views waiting for reuse; they remain attached children and are only hidden by
     * recycleView.
     */
    private Queue<ImageView> recycledViews;
    /**
     * Reposts itself after each note, so a single post keeps the loop running until the handler's
     * callbacks are removed.
     */
    private Runnable addNoteTask = new Runnable() {
        public void run() {
            MetaPeriscopeLayout.this.addNote();
            if (MetaPeriscopeLayout.this.handler != null) {
                MetaPeriscopeLayout.this.handler.postDelayed(this, MetaPeriscopeLayout.this.interval);
            }

        }
    };
    private int interval;
    private FrameLayout.LayoutParams iconParams;
    private int viewWidth;
    private int viewHeight;
    private int noteIndex = 0;
    private int duration;
    private boolean isRtl;

    public MetaPeriscopeLayout(Context context) {
        super(context);
        this.initResources();
    }

    public MetaPeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initResources();
    }

    private void cancelPendingCallbacks() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMessage(Message msg) {
    }

    public void addNote() {
        ImageView icon = this.obtainView();
        // Notes cycle through the three drawables in order. The animator stored as the view's tag
        // marks the view as in use, and both recycleView and the update listener check that tag.
        icon.setImageDrawable(this.noteDrawables[this.noteIndex++ % 3]);
        Animator animator = this.initAnimator(icon);
        icon.setTag(animator);
        animator.start();
    }

    private ImageView obtainView() {
        ImageView imageView = null;
        // Reuses a parked view when one exists; otherwise creates a view with the shared params
        // and adds it as a child for good.
        if (this.recycledViews.isEmpty()) {
            imageView = new ImageView(this.getContext());
            imageView.setLayoutParams(this.iconParams);
            this.addView(imageView);
        } else {
            imageView = this.recycledViews.poll();
        }

        return imageView;
    }


    private void recycleAllChildren() {
        int count = this.getChildCount();

        // Children that are not animating have a null tag and are skipped by recycleView, so idle
        // views are not queued twice.
        for (int i = 0; i < count; ++i) {
            View view = this.getChildAt(i);
            this.recycleView(view);
        }

    }

    private void recycleView(View childView) {
        // A null tag means the view is already parked, which keeps each view in the queue at most
        // once.
        if (childView != null && childView.getTag() != null) {
            this.recycledViews.add((ImageView) childView);
            ValueAnimator animator = (ValueAnimator) childView.getTag();
            if (animator != null) {
                // Clears the animator's target and listeners so it holds no reference to the view
                // and can no longer move it.
                animator.setTarget(null);
                animator.cancel();
                animator.removeAllListeners();
                animator.removeAllUpdateListeners();
            }

            // The update listener also holds the view; nulling its target stops any later frame
            // from touching the parked view.
            if (childView.getTag(R.id.metaad_id_draw_video_music) instanceof NoteUpdateListener) {
                NoteUpdateListener listener = (NoteUpdateListener) childView.getTag(R.id.metaad_id_draw_video_music);
                if (listener != null) {
                    listener.setTarget(null);
                }
            }
            // Resets the view to the hidden state that frame 0 of the next animation also sets:
            // alpha 0 and scale 0.3.
            childView.setAlpha(0.0F);
            childView.setScaleX(0.3F);
            childView.setScaleY(0.3F);
            childView.setRotation(0.0F);
            childView.setTag(null);

        }
    }

    /**
     * Parks every animating child and cancels the note loop; start() can be called again
     * afterwards.
     */
    public void stop() {
        this.recycleAllChildren();
        this.cancelPendingCallbacks();
        this.handler.removeCallbacks(this.addNoteTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes pending posts so the loop stops adding notes while the view is detached.
        this.handler.removeCallbacksAndMessages(null);
    }

    private void initResources() {
        this.recycledViews = new LinkedList();
        this.noteDrawables = new Drawable[3];
        Drawable drawable1 = this.getResources().getDrawable(R.drawable.meta_music_note1);
        Drawable drawable2 = this.getResources().getDrawable(R.drawable.meta_music_note2);
        Drawable drawable3 = this.getResources().getDrawable(R.drawable.meta_music_note3);
        this.noteDrawables[0] = drawable1;
        this.noteDrawables[1] = drawable2;
        this.noteDrawables[2] = drawable3;
        // Sizes come from the first drawable only, so all three drawables share the same child
        // frame.
        this.noteHeight = drawable1.getIntrinsicHeight();
        this.noteWidth = drawable1.getIntrinsicWidth();
        // Each note view's frame is twice the drawable's intrinsic width and height.
        this.iconParams = new FrameLayout.LayoutParams(this.noteWidth * 2, this.noteHeight * 2);
    }


    public MetaPeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initResources();
    }

    @TargetApi(21)
    public MetaPeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initResources();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        // initAnimator reads these cached values; a note added before the first measure pass
        // computes its path against zero width and height.
        this.isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }


    /**
     * interval is the gap between notes and duration is each note's animation length, both in
     * milliseconds.
     */
    public void start(int interval, int duration) {
        this.duration = duration;
        this.scheduleLoop(interval);
    }

    private void scheduleLoop(int interval) {
        this.interval = interval;
        // Clearing every pending post first means a repeated start call replaces the loop instead
        // of running a second one beside it.
        this.handler.removeCallbacksAndMessages(null);
        // The first note waits a random 0, 100, 200 or 300 ms (nextInt(4) times 100).
        this.handler.postDelayed(this.addNoteTask, (long) (this.random.nextInt(4) * 100));
    }

    private ValueAnimator initAnimator(View target) {
        // Left-to-right path: start at the bottom right, bend through control points near the left
        // side, and end at y 0 with x a random 12 to 41 dp (nextInt(30) plus 12).
        float bezier2X = (float) DimensionUtils.dpToPx(48.0F);
        float bezier3X = (float) DimensionUtils.dpToPx(20.0F);
        float endX = (float) DimensionUtils.dpToPx(20.0F);
        // In right-to-left layouts the x values are mirrored across the width and shifted by endX;
        // for a 200 dp wide view, control1 moves from 48 dp to 200 - 48 - 20 = 132 dp.
        if (this.isRtl) {
            bezier2X = (float) this.viewWidth - bezier2X - endX;
            bezier3X = (float) this.viewWidth - bezier3X - endX;
        }

        // control1 sits 8 dp above the bottom note row and control2 51 dp below the top, so the
        // curve swings sideways near the bottom before rising.
        float control1Y = (float) this.viewHeight - (float) this.noteHeight - (float) DimensionUtils.dpToPx(8.0F);
        PointF control1 = new PointF(bezier2X, control1Y);
        PointF control2 = new PointF(bezier3X, (float) DimensionUtils.dpToPx(51.0F));
        BezierPointEvaluator evaluator = new BezierPointEvaluator(control1, control2);
        // Start x is the width minus one note width in LTR, or the note width minus 20 dp in RTL;
        // start y is 2 dp above the bottom note row.
        float endPosX = this.isRtl ? (float) this.noteWidth - endX : (float) this.viewWidth - (float) this.noteWidth;
        PointF start = new PointF(endPosX, (float) this.viewHeight - (float) this.noteHeight - (float) DimensionUtils.dpToPx(2.0F));
        float x = this.isRtl ? (float) this.viewWidth - endX - (float) DimensionUtils.dpToPx((float) (this.random.nextInt(30) + 12)) : (float) DimensionUtils.dpToPx((float) (this.random.nextInt(30) + 12));
        PointF end = new PointF(x, 0.0F);
        ValueAnimator anim = ValueAnimator.ofObject(evaluator, start, end);
        NoteUpdateListener updateListener = new NoteUpdateListener(target);
        anim.addUpdateListener(updateListener);
        anim.setTarget(target);
        // The listener is stored under its own tag id so recycleView can find it and clear its
        // target.
        target.setTag(R.id.metaad_id_draw_video_music, updateListener);
        anim.setDuration((long) this.duration);
        return anim;
    }

    /**
     * Drives one note's position, opacity, scale and rotation from the animator's value and
     * fraction; the sway and spin signs are drawn at random once per note.
     */
    public class NoteUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private View target;
        private int swayDirection;
        private int spinDirection;

        public NoteUpdateListener(View target) {
            this.target = target;
            this.swayDirection = MetaPeriscopeLayout.this.random.nextBoolean() ? 1 : -1;
            this.spinDirection = MetaPeriscopeLayout.this.random.nextBoolean() ? 1 : -1;
        }

        public void setTarget(View target) {
            this.target = target;
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            // Any Throwable raised while applying a frame is caught and ignored, and the next
            // frame is handled as usual.
            try {
                // A null tag means recycleView has already parked this view, so late frames leave
                // it untouched.
                if (this.target != null && this.target.getTag() != null) {
                    PointF point = (PointF) animation.getAnimatedValue();
                    this.target.setX(point.x);
                    this.target.setY(point.y);
                    float pos = animation.getAnimatedFraction();
                    float alpha;
                    // Three phases: up to 0.7 fade in toward 0.9 and grow from scale 0.3 to 0.6
                    // (at 0.35: alpha 0.45, scale 0.45); hold until 0.8; then fade out and grow to
                    // 0.7 (at 0.9: alpha 0.45, scale 0.65).
                    if ((double) pos <= 0.7D) {
                        alpha = pos / 0.7F;
                        this.target.setAlpha(0.9F * alpha);
                        this.target.setScaleX(0.3F + 0.3F * alpha);
                        this.target.setScaleY(0.3F + 0.3F * alpha);
                    } else if ((double) pos > 0.7D && (double) pos <= 0.8D) {
                        alpha = 0.9F;
                        this.target.setAlpha(alpha);
                        this.target.setScaleX(0.6F);
                        this.target.setScaleY(0.6F);
                    } else if ((double) pos > 0.8D && pos <= 1.0F) {
                        alpha = (pos - 0.8F) / 0.2F;
                        this.target.setAlpha((1.0F - alpha) * 0.9F);
                        this.target.setScaleX(0.6F + 0.1F * alpha);
                        this.target.setScaleY(0.6F + 0.1F * alpha);
                        // On the final frame, at fraction 1, the view is parked and the rotation
                        // step is skipped.
                        if ((double) (1.0F - pos) < 1.0E-10D) {
                            MetaPeriscopeLayout.this.recycleView(this.target);
                            return;
                        }
                    }

                    // Tilts up to 20 degrees in the sway direction by the halfway point, then adds
                    // up to 20 more in the spin direction; with sway 1 and spin -1, fraction 0.75
                    // gives 20 - 10 = 10 degrees.
                    if (pos <= 0.5F) {
                        this.target.setRotation(20.0F * (pos / 0.5F) * (float) this.swayDirection);
                    } else {
                        this.target.setRotation(20.0F * ((pos - 0.5F) / 0.5F * (float) this.spinDirection) + (float) this.swayDirection * 20.0F);
                    }
                }
            } catch (Throwable ignored) {
            }

        }

    }
}
