/*
 * Abstract binding for the reward sign-in screen. It exposes the ad container, the draw-record and
 * sign buttons, a LinearLayout named llSign and seven sign-item bindings. The Impl subclass fills
 * these from the mapped view tree, converting each included sign-item view into a
 * ViewSignItemBinding. Every argument is stored in a final field, and the 0 passed to super means
 * that no observable fields are watched.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

public abstract class ActivityRewardSignBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ShapeTextView btnDrawRecord;

  @NonNull
  public final ShapeLinearLayout btnSign;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final ViewSignItemBinding signItem1;

  @NonNull
  public final ViewSignItemBinding signItem2;

  @NonNull
  public final ViewSignItemBinding signItem3;

  @NonNull
  public final ViewSignItemBinding signItem4;

  @NonNull
  public final ViewSignItemBinding signItem5;

  @NonNull
  public final ViewSignItemBinding signItem6;

  @NonNull
  public final ViewSignItemBinding signItem7;

  /**
   * llSign is filled from a tagged slot in the subclass, not from the view with the ll_sign id,
   * which the subclass reads separately as a ShapeLinearLayout.
   */
  public ActivityRewardSignBinding(Object _bindingComponent, View _root, FrameLayout adView,
      ShapeTextView btnDrawRecord, ShapeLinearLayout btnSign, LinearLayout llSign,
      ViewSignItemBinding signItem1, ViewSignItemBinding signItem2, ViewSignItemBinding signItem3,
      ViewSignItemBinding signItem4, ViewSignItemBinding signItem5, ViewSignItemBinding signItem6,
      ViewSignItemBinding signItem7) {
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.btnDrawRecord = btnDrawRecord;
    this.btnSign = btnSign;
    this.llSign = llSign;
    this.signItem1 = signItem1;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
    this.signItem7 = signItem7;
  }
}
