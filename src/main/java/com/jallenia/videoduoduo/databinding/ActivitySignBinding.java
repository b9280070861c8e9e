/*
 * Abstract data binding holder for the sign-in screen; it keeps 30 views as public final fields.
 * The numbered views come in parallel sets: seven signDay text views, seven signIcon views and
 * eight signLine views. Code that walks them by index must keep the same number across the sets,
 * and must allow for the one extra line.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;

/**
 * Views of the sign-in screen, in the order the implementation passes them. The luck view comes
 * from an include and is null when its slot was empty.
 */
public abstract class ActivitySignBinding extends ViewDataBinding {
  @NonNull
  public final ShapeLinearLayout btnRecord;

  @NonNull
  public final ShapeLinearLayout btnRule;

  @NonNull
  public final ShapeButton btnSign;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * There are eight line views against seven day views and seven icons, so a loop over the days
   * that also touches lines has one more line to account for.
   */
  @NonNull
  public final View signLine1;

  @NonNull
  public final View signLine2;

  @NonNull
  public final View signLine3;

  @NonNull
  public final View signLine4;

  @NonNull
  public final View signLine5;

  @NonNull
  public final View signLine6;

  @NonNull
  public final View signLine7;

  @NonNull
  public final View signLine8;

  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout2;

  @NonNull
  public final ScrollView scrollView0;

  /**
   * This is the binding of an included layout, not a plain view, and the included views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutLuckViewSignBinding layoutLuck;

  @NonNull
  public final TextView signDay1;

  @NonNull
  public final TextView signDay2;

  @NonNull
  public final TextView signDay3;

  @NonNull
  public final TextView signDay4;

  @NonNull
  public final TextView signDay5;

  @NonNull
  public final TextView signDay6;

  @NonNull
  public final TextView signDay7;

  @NonNull
  public final TextView tvLuckCount;

  @NonNull
  public final View signIcon1;

  @NonNull
  public final View signIcon2;

  @NonNull
  public final View signIcon3;

  @NonNull
  public final View signIcon4;

  @NonNull
  public final View signIcon5;

  @NonNull
  public final View signIcon6;

  @NonNull
  public final View signIcon7;

  /**
   * Parameters arrive in the same order the fields are declared, and each one is stored unchanged.
   * Adding or removing a view means changing this signature and every caller together, keeping the
   * numbered sets in step.
   */
  public ActivitySignBinding(Object _bindingComponent, View _root, ShapeLinearLayout btnRecord,
      ShapeLinearLayout btnRule, ShapeButton btnSign, FrameLayout frameLayout1, View signLine1,
      View signLine2, View signLine3, View signLine4, View signLine5, View signLine6,
      View signLine7, View signLine8, ShapeConstraintLayout shapeConstraintLayout2,
      ScrollView scrollView0, LayoutLuckViewSignBinding layoutLuck, TextView signDay1,
      TextView signDay2, TextView signDay3, TextView signDay4, TextView signDay5, TextView signDay6,
      TextView signDay7, TextView tvLuckCount, View signIcon1, View signIcon2, View signIcon3,
      View signIcon4, View signIcon5, View signIcon6, View signIcon7) {
    // No observable local fields are registered, so no field change here triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.btnRecord = btnRecord;
    this.btnRule = btnRule;
    this.btnSign = btnSign;
    this.frameLayout1 = frameLayout1;
    this.signLine1 = signLine1;
    this.signLine2 = signLine2;
    this.signLine3 = signLine3;
    this.signLine4 = signLine4;
    this.signLine5 = signLine5;
    this.signLine6 = signLine6;
    this.signLine7 = signLine7;
    this.signLine8 = signLine8;
    this.shapeConstraintLayout2 = shapeConstraintLayout2;
    this.scrollView0 = scrollView0;
    this.layoutLuck = layoutLuck;
    this.signDay1 = signDay1;
    this.signDay2 = signDay2;
    this.signDay3 = signDay3;
    this.signDay4 = signDay4;
    this.signDay5 = signDay5;
    this.signDay6 = signDay6;
    this.signDay7 = signDay7;
    this.tvLuckCount = tvLuckCount;
    this.signIcon1 = signIcon1;
    this.signIcon2 = signIcon2;
    this.signIcon3 = signIcon3;
    this.signIcon4 = signIcon4;
    this.signIcon5 = signIcon5;
    this.signIcon6 = signIcon6;
    this.signIcon7 = signIcon7;
  }
}
