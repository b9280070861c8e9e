/*
 * Abstract binding with no view fields that forwards the caller's local observable field count to
 * ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentVideoJokeBinding extends ViewDataBinding {
  public FragmentVideoJokeBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount
        );
  }
}
