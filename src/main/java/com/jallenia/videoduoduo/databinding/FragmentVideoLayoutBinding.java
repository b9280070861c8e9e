/*
 * Abstract binding with no view fields that passes the caller's local observable field count on to
 * ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoLayoutBinding extends ViewDataBinding {
  public FragmentVideoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
