/*
 * Stands in for net.frakbot.jumpingbeans.JumpingBeans (the JumpingBeans library, not served):
 * appends three dots to a TextView's text and shows them one more at a time, round after round,
 * within the loop duration, until stopJumping puts the text back.
 */
package net.frakbot.jumpingbeans;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class JumpingBeans {
    private static final String DOTS = "...";

    private final TextView textView;
    private final CharSequence baseText;
    private final long stepMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int shown = DOTS.length();
    private boolean jumping = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!jumping) {
                return;
            }
            shown = (shown + 1) % (DOTS.length() + 1);
            textView.setText(baseText.toString() + DOTS.substring(0, shown));
            handler.postDelayed(this, stepMillis);
        }
    };

    private JumpingBeans(TextView textView, CharSequence baseText, int loopDuration) {
        this.textView = textView;
        this.baseText = baseText;
        this.stepMillis = Math.max(1, loopDuration / (DOTS.length() + 1));
        textView.setText(baseText.toString() + DOTS);
        handler.postDelayed(step, stepMillis);
    }

    /** Stops the dots and leaves the text with all three. */
    public void stopJumping() {
        jumping = false;
        handler.removeCallbacks(step);
        textView.setText(baseText.toString() + DOTS);
    }

    public static Builder with(TextView textView) {
        return new Builder(textView);
    }

    public static final class Builder {
        private final TextView textView;
        private boolean dots;
        private int loopDuration = 1300;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder appendJumpingDots() {
            dots = true;
            return this;
        }

        /** Milliseconds for one round of the dots. */
        public Builder setLoopDuration(int loopDuration) {
            this.loopDuration = loopDuration;
            return this;
        }

        public JumpingBeans build() {
            CharSequence text = textView.getText() == null ? "" : textView.getText();
            JumpingBeans beans = new JumpingBeans(textView, text, loopDuration);
            if (!dots) {
                beans.stopJumping();
                textView.setText(text);
            }
            return beans;
        }
    }
}
