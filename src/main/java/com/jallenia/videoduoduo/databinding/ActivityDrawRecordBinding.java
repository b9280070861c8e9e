/*
 * Abstract holder for the draw-record layout's views: four TextViews, a RecyclerView and the
 * binding of an included empty-state layout, all stored as final fields by the constructor. The
 * zero passed to ViewDataBinding means nothing is observed, and the subclass supplies the actual
 * views.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDrawRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRewardRecord;

  @NonNull
  public final LayoutEmptyBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCurrentGold;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvWithdrawal;

  public ActivityDrawRecordBinding(Object _bindingComponent, View _root,
      TextView btnRewardRecord, LayoutEmptyBinding emptyView, RecyclerView recyclerView,
      TextView tvCurrentGold, TextView tvGet, TextView tvWithdrawal) {
    super(_bindingComponent, _root, 0);
    this.btnRewardRecord = btnRewardRecord;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.tvCurrentGold = tvCurrentGold;
    this.tvGet = tvGet;
    this.tvWithdrawal = tvWithdrawal;
  }
}
