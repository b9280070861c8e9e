/*
 * Base binding for the sign-in rule screen; it exposes no views and only passes its arguments to
 * ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 签到规则
 */
public abstract class ActivitySignRuleBinding extends ViewDataBinding {

  public ActivitySignRuleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
