/*
 * Abstract binding with no view fields that passes its caller's local observable field count
 * straight to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTempBinding extends ViewDataBinding {
  public FragmentTempBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
