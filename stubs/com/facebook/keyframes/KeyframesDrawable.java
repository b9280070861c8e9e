// Stands in for the Keyframes library's animated drawable (com.facebook.keyframes, not served):
// plays its image's frames on the Choreographer at the image's frame rate, drawing each particle
// drawable growing and fading as the frames run; at the end of a loop it stops when asked to and
// tells its listener.
package com.facebook.keyframes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.Choreographer;

import com.facebook.keyframes.model.KFImage;

import java.lang.ref.WeakReference;
import java.util.List;

public class KeyframesDrawable extends Drawable implements Choreographer.FrameCallback {
    private final KFImage image;
    private final List<Pair<Drawable, Matrix>> particles;
    private final Choreographer choreographer = Choreographer.getInstance();
    private WeakReference<OnAnimationEnd> listener;
    private boolean stopAtLoopEnd;
    private long startNanos = -1;
    private float frame;
    private int alpha = 255;

    KeyframesDrawable(KeyframesDrawableBuilder builder) {
        image = builder.image;
        particles = builder.particles;
    }

    public void setAnimationListener(OnAnimationEnd listener) {
        this.listener = new WeakReference<>(listener);
    }

    public void startAnimation() {
        stopAtLoopEnd = false;
        startNanos = -1;
        choreographer.removeFrameCallback(this);
        choreographer.postFrameCallback(this);
    }

    public void stopAnimationAtLoopEnd() {
        stopAtLoopEnd = true;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (startNanos < 0) {
            startNanos = frameTimeNanos;
        }
        int count = Math.max(1, image.getFrameCount());
        float played = (frameTimeNanos - startNanos) / 1e9f * image.getFrameRate();
        if (played >= count && stopAtLoopEnd) {
            frame = count;
            invalidateSelf();
            OnAnimationEnd l = listener != null ? listener.get() : null;
            if (l != null) {
                l.onAnimationEnd();
            }
            return;
        }
        frame = played % count;
        invalidateSelf();
        choreographer.postFrameCallback(this);
    }

    /**
     * Draws only the particle drawables, each scaled up to twice its size about the canvas centre
     * and faded out over one loop; unlike Keyframes, which renders the image's own shapes, this
     * stub draws none of them.
     */
    @Override
    public void draw(Canvas canvas) {
        float progress = frame / Math.max(1, image.getFrameCount());
        float[] size = image.getCanvasSize();
        canvas.save();
        canvas.scale(getBounds().width() / size[0], getBounds().height() / size[1]);
        for (Pair<Drawable, Matrix> particle : particles) {
            canvas.save();
            canvas.concat(particle.second);
            canvas.scale(1 + progress, 1 + progress, size[0] / 2, size[1] / 2);
            particle.first.setAlpha((int) (alpha * (1 - progress)));
            particle.first.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public interface OnAnimationEnd {
        void onAnimationEnd();
    }
}
