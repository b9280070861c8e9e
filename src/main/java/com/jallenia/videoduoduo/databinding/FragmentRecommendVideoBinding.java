/*
 * Base binding whose only exposed view is a SwipeRefreshLayout. The constructor tells
 * ViewDataBinding there are zero local observable fields and stores the view.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FragmentRecommendVideoBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentRecommendVideoBinding(Object _bindingComponent, View _root, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, 0);
    this.refreshLayout = refreshLayout;
  }
}
