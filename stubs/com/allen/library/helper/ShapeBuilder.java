// Stand-in for com.allen.library.helper.ShapeBuilder (SuperTextView/ShapeView library, not served):
// holds a view's solid or gradient fill and border colour and paints them into the view's background.
package com.allen.library.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ShapeBuilder {
    private Integer solidColor;
    private Integer gradientStartColor;
    private Integer gradientEndColor;
    private Integer strokeColor;

    public ShapeBuilder setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** The colour of a 1dp border. */
    public ShapeBuilder setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public ShapeBuilder setShapeGradientStartColor(int color) {
        gradientStartColor = color;
        return this;
    }

    public ShapeBuilder setShapeGradientEndColor(int color) {
        gradientEndColor = color;
        return this;
    }

    /** One colour for the whole gradient, start and end alike. */
    public void setGradientColor(int color) {
        gradientStartColor = color;
        gradientEndColor = color;
    }

    public int getGradientColor() {
        return gradientStartColor == null ? 0 : gradientStartColor;
    }

    /** Paints the fill into the view's background: a gradient when one is set, else the solid colour. */
    public void into(View view) {
        GradientDrawable drawable = new GradientDrawable();
        if (gradientStartColor != null || gradientEndColor != null) {
            int start = gradientStartColor != null ? gradientStartColor : gradientEndColor;
            int end = gradientEndColor != null ? gradientEndColor : gradientStartColor;
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(new int[]{start, end});
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        if (strokeColor != null) {
            drawable.setStroke(Math.round(view.getResources().getDisplayMetrics().density), strokeColor);
        }
        view.setBackground(drawable);
    }

    /** The solid fill colour, as setShapeSolidColor sets it. */
    public void setBackgroundColor(int color) {
        solidColor = color;
    }

    public int getBackgroundColor() {
        return solidColor == null ? 0 : solidColor;
    }

    /** Paints the fill into the view's background (see into). */
    public void setShape(View view) {
        into(view);
    }
}
