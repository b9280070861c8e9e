/*
 * Draws one anti-aliased ring in a fixed color, 2 dp thick, centred in the view and fitted to its
 * smaller side.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bytedance.sdk.metaad.utils.DimensionUtils;

/**
 * 直播头像外圈：一个圆环
 */
public class MetaLiveCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only this two-argument constructor exists, so the view is meant to be inflated from a layout
     * rather than built in code with a context alone.
     */
    public MetaLiveCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#FE2C55"));
        paint.setStrokeWidth(DimensionUtils.dpToPx(2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // Half of a stroke falls outside its path, so the radius is pulled in by half the stroke
        // width; a 100x80 px view with a 6 px stroke gets radius 40 - 3 = 37.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
