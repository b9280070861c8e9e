/*
 * Abstract binding for the red-rain screen that exposes its FallingSurfaceView and its time
 * TextView. The Impl subclass supplies both from the mapped view tree.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.videoduoduo.weight.FallingSurfaceView;

public abstract class ActivityRedRainBinding extends ViewDataBinding {
  @NonNull
  public final FallingSurfaceView redRainView;

  @NonNull
  public final TextView tvTime;

  public ActivityRedRainBinding(Object _bindingComponent, View _root, FallingSurfaceView redRainView,
      TextView tvTime) {
    // Zero observable fields, because the layout binds no data.
    super(_bindingComponent, _root, 0);
    this.redRainView = redRainView;
    this.tvTime = tvTime;
  }
}
