package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Exposes the refresh layout of the content video fragment and registers no observable local
 * fields.
 */
public abstract class FragmentCpuVideoBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout0;

  public FragmentCpuVideoBinding(Object _bindingComponent, View _root, SwipeRefreshLayout swipeRefreshLayout0) {
    super(_bindingComponent, _root, 0);
    this.swipeRefreshLayout0 = swipeRefreshLayout0;
  }
}
