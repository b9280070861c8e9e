package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the content ad detail fragment. It has no view fields; callers use only the root.
 */
public abstract class FragmentCpuAdDetailBinding extends ViewDataBinding {
  public FragmentCpuAdDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
