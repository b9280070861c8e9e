/*
 * Contract for an item drawn onto a Canvas, which reports its visibility and a z index for
 * layering.
 */
package com.bytedance.awemeopen;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

public abstract class OverlayItem {

    public abstract boolean isVisible();

    public abstract int getZIndex();

    public abstract void draw(@NonNull Canvas canvas);

}
