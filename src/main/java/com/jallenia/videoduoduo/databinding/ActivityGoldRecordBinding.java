package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the gold record screen, in the order the implementation passes them. The empty
 * view comes from an include and is null when its slot was empty.
 */
public abstract class ActivityGoldRecordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final TextView tvCurrentGold;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvTotalMoney;

  public ActivityGoldRecordBinding(Object _bindingComponent, View _root,
      LayoutEmptyBinding layoutEmpty, RecyclerView rvRecord, TextView tvCurrentGold,
      TextView tvBonus, TextView tvTotalMoney) {
    super(_bindingComponent, _root, 0);
    this.layoutEmpty = layoutEmpty;
    this.rvRecord = rvRecord;
    this.tvCurrentGold = tvCurrentGold;
    this.tvBonus = tvBonus;
    this.tvTotalMoney = tvTotalMoney;
  }
}
