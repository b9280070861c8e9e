/*
 * Abstract binding for the remove-red screen. It exposes the ad container, the gold and money
 * texts, and five bindings of the included ItemRemoveRedBinding layout, one per item row. The Impl
 * subclass builds each item binding from its included view and passes them all to the constructor,
 * where each is stored in a final field.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityRemoveRedBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ItemRemoveRedBinding rlItem1;

  @NonNull
  public final ItemRemoveRedBinding rlItem2;

  @NonNull
  public final ItemRemoveRedBinding rlItem3;

  @NonNull
  public final ItemRemoveRedBinding rlItem4;

  @NonNull
  public final ItemRemoveRedBinding rlItem5;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  /**
   * The argument order must match the subclass's super call, where rlItem4 and rlItem5 come from
   * different slots than their numbering suggests.
   */
  public ActivityRemoveRedBinding(Object _bindingComponent, View _root, FrameLayout adView,
      ItemRemoveRedBinding rlItem1, ItemRemoveRedBinding rlItem2, ItemRemoveRedBinding rlItem3,
      ItemRemoveRedBinding rlItem4, ItemRemoveRedBinding rlItem5, TextView tvGold, TextView tvMoney) {
    // The 0 passed to super means the binding watches no observable fields.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.rlItem4 = rlItem4;
    this.rlItem5 = rlItem5;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
  }
}
