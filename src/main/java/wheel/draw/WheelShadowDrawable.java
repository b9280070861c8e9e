/*
 * Wheel background drawn in layers. First the background paint fills the whole area. When
 * `shadowHeight` is non-zero, a selector band with divider lines on its edges follows, then top
 * and bottom gradient shadows, then vertical edge lines on both sides. The paints, gradients,
 * `itemHeight` and `shadowHeight` are public fields the caller must set before `draw`.
 */
package wheel.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import com.wx.wheelview.widget.WheelView;

/**
 * The type Wheel shadow drawable.
 */
public final class WheelShadowDrawable extends WheelBaseDrawable {
    public static final int[] gradientColors = {
            0xFF111111,
            0x00AAAAAA,
            0x00AAAAAA
    };

    public GradientDrawable topShadow, bottomShadow;
    public Paint backgroundPaint, selectorPaint, dividerPaint, shadowEdgePaint;

    /**
     * Instantiates a new Wheel shadow drawable.
     *
     * @param width        the width
     * @param height       the height
     * @param itemListener the item listener
     */
    public WheelShadowDrawable(int width, int height, WheelView.h itemListener) {
        super(width, height, itemListener);
    }

    public int itemHeight;
    public int shadowHeight;

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        // With `shadowHeight` zero, only the background is drawn.
        if (shadowHeight != 0) {

            int h = shadowHeight;

            // The band runs from `(itemHeight/2)*h` to `(itemHeight/2+1)*h` using integer
            // division. For example, `itemHeight` 5 and `h` 40 give 2*40=80 to 3*40=120.
            canvas.drawRect(0, itemHeight / 2 * h, width, (itemHeight / 2 + 1) * h, selectorPaint);

            canvas.drawLine(0, itemHeight / 2 * h, width, itemHeight / 2 * h, dividerPaint);
            canvas.drawLine(0, (itemHeight / 2 + 1) * h, width, (itemHeight / 2 + 1) * h, dividerPaint);

            // The top shadow covers 0..h and the bottom covers `height-h`..`height`. With `height`
            // 200 and `h` 40, that is 0–40 and 160–200.
            topShadow.setBounds(0, 0, width, h);
            topShadow.draw(canvas);

            bottomShadow.setBounds(0, height - h, width, height);
            bottomShadow.draw(canvas);

            // The left edge sits at x=0 and the right at x=`width`, the full-height sides of the
            // drawn area.
            canvas.drawLine(0, 0, 0, height, shadowEdgePaint);
            canvas.drawLine(width, 0, width, height, shadowEdgePaint);
        }
    }

}
