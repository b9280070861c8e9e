package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the video details screen binding; it declares no views and forwards the
 * observable field count to ViewDataBinding.
 */
public abstract class ActivityDeviceVideoDetailsBinding extends ViewDataBinding {

  public ActivityDeviceVideoDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
