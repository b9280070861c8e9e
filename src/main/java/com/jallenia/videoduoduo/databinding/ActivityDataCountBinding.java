package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for the data count screen binding; it has no view fields and passes the observable
 * field count straight through to ViewDataBinding.
 */
public abstract class ActivityDataCountBinding extends ViewDataBinding {

  public ActivityDataCountBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
