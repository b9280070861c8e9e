package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the reward video tip dialog. It has no view fields; callers use only the root.
 */
public abstract class DialogRewardVideoTipBinding extends ViewDataBinding {
  public DialogRewardVideoTipBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
