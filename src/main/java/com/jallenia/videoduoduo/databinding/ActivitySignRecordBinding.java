package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the sign-in record screen; the implementation passes them in the order of their ids
 * (tv_day holds the days, tv_get the money got, tv_tip2 the list's title).
 */
public abstract class ActivitySignRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecordTitle;

  @NonNull
  public final TextView tvSignDays;

  @NonNull
  public final TextView tvTotalMoney;

  public ActivitySignRecordBinding(Object _bindingComponent, View _root, ConstraintLayout emptyView,
      RecyclerView recyclerView, TextView tvDay, TextView tvGet, TextView tvTip2) {
    super(_bindingComponent, _root, 0);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvRecordTitle = tvTip2;
    this.tvSignDays = tvDay;
    this.tvTotalMoney = tvGet;
  }
}
