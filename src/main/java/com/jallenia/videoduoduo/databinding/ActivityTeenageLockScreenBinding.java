/*
 * Gives typed access to the teenage mode lock screen's views. A subclass hands them in once, and
 * they are stored in public final fields with no observable local fields. Each of the four digit
 * positions has a plain View and a TextView, passed as interleaved pairs.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the teenage mode lock screen, in the order the implementation passes them: the
 * tip, the four digit cells with their underlines, and the hidden input.
 */
public abstract class ActivityTeenageLockScreenBinding extends ViewDataBinding {
  @NonNull
  public final TextView mustTipsTv;

  @NonNull
  public final View mustInput1Any;

  @NonNull
  public final TextView mustInput1Tv;

  @NonNull
  public final View mustInput2Any;

  @NonNull
  public final TextView mustInput2Tv;

  @NonNull
  public final View mustInput3Any;

  @NonNull
  public final TextView mustInput3Tv;

  @NonNull
  public final View mustInput4Any;

  @NonNull
  public final TextView mustInput4Tv;

  @NonNull
  public final EditText mustInputEt;

  /**
   * Arguments come as View then TextView for each of positions 1 to 4. Swapping the two members of
   * one pair fails to compile, but swapping two positions compiles and binds the wrong cell.
   */
  public ActivityTeenageLockScreenBinding(Object _bindingComponent, View _root, TextView mustTipsTv,
      View mustInput1Any, TextView mustInput1Tv, View mustInput2Any, TextView mustInput2Tv,
      View mustInput3Any, TextView mustInput3Tv, View mustInput4Any, TextView mustInput4Tv,
      EditText mustInputEt) {
    // Local field count 0: no property changes are observed here.
    super(_bindingComponent, _root, 0);
    this.mustTipsTv = mustTipsTv;
    this.mustInput1Any = mustInput1Any;
    this.mustInput1Tv = mustInput1Tv;
    this.mustInput2Any = mustInput2Any;
    this.mustInput2Tv = mustInput2Tv;
    this.mustInput3Any = mustInput3Any;
    this.mustInput3Tv = mustInput3Tv;
    this.mustInput4Any = mustInput4Any;
    this.mustInput4Tv = mustInput4Tv;
    this.mustInputEt = mustInputEt;
  }
}
