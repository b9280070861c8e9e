/*
 * Gives callers direct, typed access to the step reward screen's views, so nothing is looked up at
 * run time. A subclass collects the views and passes them all to the single constructor, which
 * stores each one in a public final field. It tells ViewDataBinding that there are no observable
 * local fields, so the class only holds references. Those references stay fixed for the life of
 * the binding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

/**
 * Views of the step reward screen, in the order the implementation passes them. The day and
 * reward cells come from includes and are null when their slot was empty.
 */
public abstract class ActivityStepBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView btnGetGold;

  @NonNull
  public final ConstraintLayout clStepContent;

  @NonNull
  public final LinearLayout llStepRow1;

  @NonNull
  public final LinearLayout llStepRow2;

  /**
   * First of seven day cells, includeDay1 to includeDay7. Each is a nested ViewStepItemBinding
   * rather than a bare view, so callers reach the views inside the included layout through it.
   */
  @NonNull
  public final ViewStepItemBinding includeDay1;

  @NonNull
  public final ViewStepItemBinding includeDay2;

  @NonNull
  public final ViewStepItemBinding includeDay3;

  @NonNull
  public final ViewStepItemBinding includeDay4;

  @NonNull
  public final ViewStepItemBinding includeDay5;

  @NonNull
  public final ViewStepItemBinding includeDay6;

  @NonNull
  public final ViewStepItemBinding includeDay7;

  @NonNull
  public final ViewStepItemBinding includeReward;

  @NonNull
  public final ProgressBar progressStep;

  /**
   * The five tvN and five tvP fields are separate references. Nothing in this class ties tvN1 to
   * tvP1 or keeps the two runs in step.
   */
  @NonNull
  public final TextView tvN1;

  @NonNull
  public final TextView tvN2;

  @NonNull
  public final TextView tvN3;

  @NonNull
  public final TextView tvN4;

  @NonNull
  public final TextView tvN5;

  @NonNull
  public final TextView tvP1;

  @NonNull
  public final TextView tvP2;

  @NonNull
  public final TextView tvP3;

  @NonNull
  public final TextView tvP4;

  @NonNull
  public final TextView tvP5;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepDesc;

  /**
   * Arguments are matched only by position. Most of them share a type with a neighbour, such as
   * the seven day bindings and the twelve TextViews, so a swapped pair still compiles and binds
   * the wrong view.
   */
  public ActivityStepBinding(Object _bindingComponent, View _root, ShapeTextView btnGetGold,
      ConstraintLayout clStepContent, LinearLayout llStepRow1, LinearLayout llStepRow2,
      ViewStepItemBinding includeDay1, ViewStepItemBinding includeDay2,
      ViewStepItemBinding includeDay3, ViewStepItemBinding includeDay4,
      ViewStepItemBinding includeDay5, ViewStepItemBinding includeDay6,
      ViewStepItemBinding includeDay7, ViewStepItemBinding includeReward, ProgressBar progressStep,
      TextView tvN1, TextView tvN2, TextView tvN3, TextView tvN4, TextView tvN5, TextView tvP1,
      TextView tvP2, TextView tvP3, TextView tvP4, TextView tvP5, TextView tvStepCount,
      TextView tvStepDesc) {
    // Passes a local field count of 0, so the base class watches nothing for this binding.
    super(_bindingComponent, _root, 0);
    // Fields are assigned in declaration order, and each final field is set exactly once.
    this.btnGetGold = btnGetGold;
    this.clStepContent = clStepContent;
    this.llStepRow1 = llStepRow1;
    this.llStepRow2 = llStepRow2;
    this.includeDay1 = includeDay1;
    this.includeDay2 = includeDay2;
    this.includeDay3 = includeDay3;
    this.includeDay4 = includeDay4;
    this.includeDay5 = includeDay5;
    this.includeDay6 = includeDay6;
    this.includeDay7 = includeDay7;
    this.includeReward = includeReward;
    this.progressStep = progressStep;
    this.tvN1 = tvN1;
    this.tvN2 = tvN2;
    this.tvN3 = tvN3;
    this.tvN4 = tvN4;
    this.tvN5 = tvN5;
    this.tvP1 = tvP1;
    this.tvP2 = tvP2;
    this.tvP3 = tvP3;
    this.tvP4 = tvP4;
    this.tvP5 = tvP5;
    this.tvStepCount = tvStepCount;
    this.tvStepDesc = tvStepDesc;
  }
}
