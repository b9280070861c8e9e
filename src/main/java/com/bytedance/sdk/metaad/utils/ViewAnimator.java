/*
 * Press feedback for views: scaleDown shrinks a view to 80% over 80 ms, then scales it back to
 * full size over another 80 ms when that ends; resetScale runs only the restore step.
 */
package com.bytedance.sdk.metaad.utils;

import android.view.View;

public class ViewAnimator {
    private static void scaleToNormal(View view) {
        view.animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(80)
            .start();
    }

  public static void scaleDown(View view) {
    if (view == null) return;
    view.animate()
        .scaleX(0.8f)
        .scaleY(0.8f)
        .setDuration(80)
        .withEndAction(() -> scaleToNormal(view))
        .start();
  }

    public static void resetScale(View view) {
        scaleToNormal(view);
    }
}
