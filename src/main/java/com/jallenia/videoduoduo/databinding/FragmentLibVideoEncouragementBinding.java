/*
 * An abstract ViewDataBinding with no view fields. Its constructor passes the component, root view
 * and observed-field count straight through.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentLibVideoEncouragementBinding extends ViewDataBinding {
  public FragmentLibVideoEncouragementBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
