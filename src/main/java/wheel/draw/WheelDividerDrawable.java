package wheel.draw;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.wx.wheelview.widget.WheelView;

/**
 * The type Wheel divider drawable.
 */
public final class WheelDividerDrawable extends WheelBaseDrawable {

    public Paint backgroundPaint, dividerPaint;


    /**
     * Instantiates a new Wheel divider drawable.
     *
     * @param width        the width
     * @param height       the height
     * @param itemListener the item listener
     */
    public WheelDividerDrawable(int width, int height, WheelView.h itemListener) {
        super(width, height, itemListener);
    }

    public int itemHeight;

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (dividerSpacing != 0) {
            int h = dividerSpacing;

            canvas.drawLine(0, itemHeight / 2 * h, width, itemHeight / 2 * h, dividerPaint);
            canvas.drawLine(0, (itemHeight / 2 + 1) * h, width, (itemHeight / 2 + 1) * h, dividerPaint);
        }
    }

    public int dividerSpacing;

}
