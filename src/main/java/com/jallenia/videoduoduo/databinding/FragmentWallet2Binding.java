/*
 * Base binding that exposes three LinearLayouts, a Switch and a TextView, assigned one to one from
 * the constructor. It reports zero local observable fields to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWallet2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final LinearLayout layoutThird;

  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView textValue;

  /**
   * The three LinearLayout parameters share one type, so a subclass must pass them as first,
   * second, third; a wrong order still compiles.
   */
  public FragmentWallet2Binding(Object _bindingComponent, View _root, LinearLayout layoutFirst,
      LinearLayout layoutSecond, LinearLayout layoutThird, Switch switchButton, TextView textValue) {
    super(_bindingComponent, _root, 0);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.switchButton = switchButton;
    this.textValue = textValue;
  }
}
