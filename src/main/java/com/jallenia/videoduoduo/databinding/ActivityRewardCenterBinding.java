package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;

/**
 * Abstract binding for the reward-centre screen. It exposes the watch button, seven sign-in item
 * bindings, the included black title bar binding, three floating ShapeTextViews and the sign-in
 * state text. The Impl subclass converts each included view into its binding before calling this
 * constructor, which stores every argument in a final field. The 0 passed to super means that no
 * observable fields are watched.
 */
public abstract class ActivityRewardCenterBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout butWatchBmi;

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

  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  @NonNull
  public final ShapeTextView tvFloatA;

  @NonNull
  public final ShapeTextView tvFloatB;

  @NonNull
  public final ShapeTextView tvFloatC;

  @NonNull
  public final TextView tvSignInState;

  /**
   * signItem1 to signItem7 arrive in order, each wrapping one included sign-item view, and
   * titleBar is the included title bar's binding rather than its view.
   */
  public ActivityRewardCenterBinding(Object _bindingComponent, View _root,
      ShapeLinearLayout butWatchBmi, ViewSignItemBinding signItem1, ViewSignItemBinding signItem2,
      ViewSignItemBinding signItem3, ViewSignItemBinding signItem4, ViewSignItemBinding signItem5,
      ViewSignItemBinding signItem6, ViewSignItemBinding signItem7,
      IncludeTitleBarBlackBinding titleBar, ShapeTextView tvFloatA, ShapeTextView tvFloatB,
      ShapeTextView tvFloatC, TextView tvSignInState) {
    super(_bindingComponent, _root, 0);
    this.butWatchBmi = butWatchBmi;
    this.signItem1 = signItem1;
    this.signItem2 = signItem2;
    this.signItem3 = signItem3;
    this.signItem4 = signItem4;
    this.signItem5 = signItem5;
    this.signItem6 = signItem6;
    this.signItem7 = signItem7;
    this.titleBar = titleBar;
    this.tvFloatA = tvFloatA;
    this.tvFloatB = tvFloatB;
    this.tvFloatC = tvFloatC;
    this.tvSignInState = tvSignInState;
  }
}
