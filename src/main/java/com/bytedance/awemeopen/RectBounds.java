/*
 * Gson model of a rectangle as minimum and maximum x and y doubles, each returned as parsed, with
 * no ordering between minimum and maximum enforced.
 */
package com.bytedance.awemeopen;

import com.google.gson.annotations.SerializedName;

public final class RectBounds {
    @SerializedName(value = "x_max")
    private double xMax;
    @SerializedName(value = "x_min")
    private double xMin;
    @SerializedName(value = "y_max")
    private double yMax;
    @SerializedName(value = "y_min")
    private double yMin;

    /**
     * Absent bounds read as 0.0, the default for double.
     */
    public final double getXMax() {
        return this.xMax;
    }

    public final double getXMin() {
        return this.xMin;
    }

    public final double getYMax() {
        return this.yMax;
    }

    public final double getYMin() {
        return this.yMin;
    }
}
