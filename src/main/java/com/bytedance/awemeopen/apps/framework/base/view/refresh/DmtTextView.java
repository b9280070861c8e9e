/*
 * A TextView that can hold back rapid text changes and apply them later in one pass, and reports
 * timings to an optional monitor. When a static TextOptimizer is installed and accepts this view,
 * setText records the requested text and shows the first non-empty text at once. Later changed,
 * non-editable text is deferred: the view is marked dirty and a delayed check is posted. getText
 * returns the recorded text, so callers see the latest value before it is displayed. Either the
 * delayed check or a check posted after each draw applies the pending text, whichever runs first.
 */
package com.bytedance.awemeopen.apps.framework.base.view.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;


import java.util.concurrent.atomic.AtomicBoolean;

public class DmtTextView extends AppCompatTextView {

    /**
     * Set when a text change is deferred and cleared by whichever check applies it; compareAndSet
     * stops both checks from applying the same change.
     */
    private AtomicBoolean isDirty;
    /**
     * Latest text passed to setText while optimizing; getText returns it even when it is not yet
     * on screen.
     */
    private CharSequence realText;
    /**
     * Last deferred text; a later setText with an equal value is applied directly instead of being
     * deferred again.
     */
    private CharSequence tempText;
    /**
     * Starts true so the first non-empty text is shown immediately rather than deferred.
     */
    private AtomicBoolean needSkipFirst;
    private Runnable onDrawCheck;
    private Runnable postCheck;
    /**
     * Read from the optimizer only when postCheck is first created, so later changes to the
     * optimizer's delay do not reach this view.
     */
    private long postCheckDelay;

    /**
     * Static, so one optimizer and one monitor are shared by every instance; a null optimizer
     * turns the deferral path off for all views.
     */
    private static DmtTextView.TextOptimizer setTextOptimizer;
    private static DmtTextView.TextMonitor setTextMonitor;

    public DmtTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public DmtTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public DmtTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    public void init(@Nullable AttributeSet attrs) {
    }

    public boolean skipHook() {
        return false;
    }

    public static void runDeferredOnDraw(DmtTextView textView) {
        textView.updateIfDirtyOnDraw();
    }

    public static void runDeferredSetText(DmtTextView textView) {
        textView.updateIfDirtySetText();
    }

    /**
     * Called on every getText, setText and onDraw, so the optimizer can switch a view in or out
     * between calls.
     */
    private boolean enableSetTextOpt() {
        return setTextOptimizer == null ? false : setTextOptimizer.canOptimize(this);
    }

    /**
     * Only the first of the draw check and the delayed check finds the flag true and re-applies
     * the text; the other does nothing.
     */
    private void updateIfDirtyOnDraw() {
        if (this.isDirty != null && this.isDirty.compareAndSet(true, false)) {
            this.updateTextInternal("onDraw");
        }

    }

    private void updateIfDirtySetText() {
        if (this.isDirty != null && this.isDirty.compareAndSet(true, false)) {
            this.updateTextInternal("postCheck");
        }

    }

    private void onDrawCost(long time) {
        if (setTextMonitor != null) {
            setTextMonitor.onDrawCost2(time);
        }

    }

    private void onMeasureCost(long time) {
        if (setTextMonitor != null) {
            setTextMonitor.onMeasureCost2(time);
        }

    }

    private void onPreDrawCost(long time) {
        if (setTextMonitor != null) {
            setTextMonitor.onPreDrawCost2(time);
        }

    }

    private void onSetTextEnd(long cost) {
        if (setTextMonitor != null) {
            setTextMonitor.onSetTextCost(cost);
        }

    }

    private void onSkipSetText() {
        if (setTextMonitor != null) {
            setTextMonitor.onSetTextSkipped();
        }

    }

    private void onUpdateText(String reason) {
        if (setTextMonitor != null) {
            setTextMonitor.onTextUpdated(reason);
        }

    }

    public static void setSetTextMonitor(DmtTextView.TextMonitor monitor) {
        Log.e("DmtTextViewOpt", "setTextMonitor = " + monitor);
        setTextMonitor = monitor;
    }

    public static void setSetTextOptimizer(DmtTextView.TextOptimizer optimizer) {
        Log.e("DmtTextViewOpt", "setTextOptimizer = " + optimizer);
        setTextOptimizer = optimizer;
    }

    /**
     * setText(getText()) re-enters the overridden setText with realText; when that equals
     * tempText, needDefer is false and the text reaches super.setText.
     */
    private void updateTextInternal(String reason) {
        Log.e("DmtTextViewOpt", Integer.toHexString(this.hashCode()) + " [" + reason + "] doSetText " + this.tempText);
        this.setText(this.getText());
        this.onUpdateText(reason);
    }

    public void setFontType(String path) {
    }

    public CharSequence getText() {
        if (!this.skipHook() && this.enableSetTextOpt()) {
            // Seeds realText from the displayed text the first time, for example text set before
            // optimizing began.
            if (this.realText == null) {
                this.realText = super.getText();
            }

            return this.realText;
        } else {
            return super.getText();
        }
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        if (!this.skipHook() && this.enableSetTextOpt()) {
            this.realText = text;
            if (this.needSkipFirst == null) {
                this.needSkipFirst = new AtomicBoolean(true);
            }

            // Empty texts leave needSkipFirst true and are applied directly, because needDefer is
            // false for empty text.
            if (this.needSkipFirst.get() && !TextUtils.isEmpty(text)) {
                this.needSkipFirst.set(false);
                super.setText(text, type);
            } else {
                long startT = System.nanoTime();
                // Non-empty, changed, non-editable text is applied later by a posted check instead of immediately
                boolean needDefer = !TextUtils.isEmpty(text) && !text.equals(this.tempText) && (type == null || !type.equals(BufferType.EDITABLE));
                if (!needDefer) {
                    super.setText(text, type);
                    this.onSetTextEnd(System.nanoTime() - startT);
                } else {
                    // Example: after "a" is shown, setText("b") and then setText("c") in quick
                    // succession each store tempText and re-post postCheck after removing the
                    // pending one. Only one re-apply runs, and it shows "c".
                    this.tempText = text;
                    if (this.isDirty == null) {
                        this.isDirty = new AtomicBoolean(true);
                    } else {
                        this.isDirty.set(true);
                    }

                    Log.e("DmtTextViewOpt", Integer.toHexString(this.hashCode()) + " skip setText " + this.tempText);
                    if (this.postCheck == null) {
                        this.postCheck = () -> runDeferredSetText(this);
                        if (setTextOptimizer != null) {
                            this.postCheckDelay = setTextOptimizer.getPostCheckDelay();
                        }
                    }

                    // The check goes to the optimizer's handler when one is present, otherwise to
                    // the view's own message queue.
                    if (setTextOptimizer != null) {
                        setTextOptimizer.getHandler().removeCallbacks(this.postCheck);
                        setTextOptimizer.getHandler().postDelayed(this.postCheck, this.postCheckDelay);
                    } else {
                        this.removeCallbacks(this.postCheck);
                        this.postDelayed(this.postCheck, this.postCheckDelay);
                    }

                    this.onSkipSetText();
                }
            }
        } else {
            // Hook off: the text is applied at once and only its cost is reported.
            long startT = System.nanoTime();
            super.setText(text, type);
            this.onSetTextEnd(System.nanoTime() - startT);
        }

    }

    public void onDraw(Canvas canvas) {
        long startT = System.nanoTime();
        super.onDraw(canvas);
        // After each draw while optimizing, a check is posted with no delay. Pending text can
        // therefore be applied soon after a frame, before postCheck's delay has elapsed.
        if (!this.skipHook() && this.enableSetTextOpt()) {
            if (this.onDrawCheck == null) {
                this.onDrawCheck = () -> runDeferredOnDraw(this);
            }

            if (setTextOptimizer != null) {
                setTextOptimizer.getHandler().post(this.onDrawCheck);
            } else {
                this.post(this.onDrawCheck);
            }

            this.onDrawCost(System.nanoTime() - startT);
        } else {
            this.onDrawCost(System.nanoTime() - startT);
        }

    }

    public boolean onPreDraw() {
        long startT = System.nanoTime();
        boolean res = super.onPreDraw();
        this.onPreDrawCost(System.nanoTime() - startT);
        return res;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long startT = System.nanoTime();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.onMeasureCost(System.nanoTime() - startT);
    }

    /**
     * Any exception while building accessibility info is swallowed and null is returned.
     */
    public AccessibilityNodeInfo createAccessibilityNodeInfo() {
        try {
            return super.createAccessibilityNodeInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only NullPointerException is caught here; other exceptions still propagate.
     */
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        try {
            super.onVisibilityChanged(changedView, visibility);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    public void onMonitorCrash(CharSequence chars) {
    }

    /**
     * On failure the current text, which may be the recorded realText, is passed to onMonitorCrash
     * (empty here), and the click is reported as not handled.
     */
    public boolean performLongClick() {
        boolean result;
        try {
            result = super.performLongClick();
        } catch (Exception e) {
            this.onMonitorCrash(this.getText());
            result = false;
        }

        return result;
    }

    /**
     * Durations arrive in nanoseconds as System.nanoTime differences; each callback runs only
     * while a monitor is installed.
     */
    public interface TextMonitor {

        void onSetTextSkipped();

        void onSetTextCost(long time);

        void onTextUpdated(@NonNull String type);

        void onMeasureCost2(long time);

        void onDrawCost2(long time);

        void onPreDrawCost2(long time);
    }

    /**
     * Supplies the handler both checks are posted to, the per-view decision to optimize, and the
     * delay for the deferred check.
     */
    public interface TextOptimizer {

        Handler getHandler();

        boolean canOptimize(DmtTextView textView);

        long getPostCheckDelay();
    }
}
