/*
 * Base binding that exposes one FrameLayout as containerLayout and reports zero local observable
 * fields to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTabCalendarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  public FragmentTabCalendarBinding(Object _bindingComponent, View _root, FrameLayout containerLayout) {
    super(_bindingComponent, _root, 0);
    this.containerLayout = containerLayout;
  }
}
