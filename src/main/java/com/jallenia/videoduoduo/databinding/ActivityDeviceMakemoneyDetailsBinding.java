package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the device details screen binding; it declares no view fields and forwards the
 * observable field count to ViewDataBinding.
 */
public abstract class ActivityDeviceMakemoneyDetailsBinding extends ViewDataBinding {

  public ActivityDeviceMakemoneyDetailsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
