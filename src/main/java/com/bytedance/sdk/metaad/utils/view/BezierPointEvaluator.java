/*
 * Computes points on a cubic Bézier curve for ValueAnimator.ofObject, with two fixed control
 * points and the animator's start and end values as the curve's endpoints.
 */
package com.bytedance.sdk.metaad.utils.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierPointEvaluator implements TypeEvaluator<PointF> {

    private PointF control1;
    private PointF control2;
    /**
     * This one instance is overwritten and returned on every evaluation, so read its coordinates
     * before the next frame rather than keeping the reference.
     */
    public PointF result = new PointF();

    public BezierPointEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    /**
     * Applies cubic Bernstein weights: at fraction 0.5 the weights on start, control1, control2
     * and end are 0.125, 0.375, 0.375 and 0.125.
     */
    public PointF evaluate(float fraction, PointF start, PointF end) {
        float pointX = start.x * (1.0F - fraction) * (1.0F - fraction) * (1.0F - fraction) + 3.0F * (1.0F - fraction) * (1.0F - fraction) * fraction * this.control1.x + 3.0F * (1.0F - fraction) * fraction * fraction * this.control2.x + end.x * fraction * fraction * fraction;
        float pointY = start.y * (1.0F - fraction) * (1.0F - fraction) * (1.0F - fraction) + 3.0F * (1.0F - fraction) * (1.0F - fraction) * fraction * this.control1.y + 3.0F * (1.0F - fraction) * fraction * fraction * this.control2.y + end.y * fraction * fraction * fraction;
        this.result.x = pointX;
        this.result.y = pointY;
        return this.result;
    }
}
