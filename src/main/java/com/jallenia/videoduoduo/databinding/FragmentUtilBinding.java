/*
 * Base binding exposing five FrameLayouts and one plain View, stateTop, all stored in the
 * constructor. It passes zero local observable fields to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUtilBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout butUtil1;

  @NonNull
  public final FrameLayout butUtil2;

  @NonNull
  public final FrameLayout butUtil3;

  @NonNull
  public final FrameLayout butUtil4;

  @NonNull
  public final FrameLayout llUtilAd;

  @NonNull
  public final View stateTop;

  /**
   * The parameters are assigned to fields one to one in declaration order. A subclass must
   * therefore pass the views in exactly this order, because arguments of the same FrameLayout type
   * would not be caught if swapped.
   */
  public FragmentUtilBinding(Object _bindingComponent, View _root, FrameLayout butUtil1,
      FrameLayout butUtil2, FrameLayout butUtil3, FrameLayout butUtil4, FrameLayout llUtilAd,
      View stateTop) {
    super(_bindingComponent, _root, 0);
    this.butUtil1 = butUtil1;
    this.butUtil2 = butUtil2;
    this.butUtil3 = butUtil3;
    this.butUtil4 = butUtil4;
    this.llUtilAd = llUtilAd;
    this.stateTop = stateTop;
  }
}
