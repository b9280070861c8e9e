/*
 * Fixed-size `Drawable` that fills its width-by-height area with a white rectangle; the wheel
 * background drawables build on it. Alpha and color-filter requests are ignored, and opacity is
 * reported as unknown. Subclasses replace `draw` and reuse the stored size and `itemListener`.
 */
package wheel.draw;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.wx.wheelview.widget.WheelView;

/**
 * The type Wheel base drawable.
 */
public class WheelBaseDrawable extends Drawable {
    public final int width, height;
    public final WheelView.h itemListener;
    public final Paint paint;

    /**
     * Size is fixed here; drawing uses it directly rather than the drawable's bounds.
     */
    public WheelBaseDrawable(int width, int height, WheelView.h itemListener) {
        this.width = width;
        this.height = height;
        this.itemListener = itemListener;
        paint = new Paint();
        // white background
        paint.setColor(-1);
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws from the canvas origin with the stored size, whatever bounds were set.
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    @Override
    public final int getOpacity() {
        // Reported as unknown because the real opacity depends on the paint colors.
        return PixelFormat.UNKNOWN;
    }
}
