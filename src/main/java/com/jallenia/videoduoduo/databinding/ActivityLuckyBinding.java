/*
 * Abstract data-binding base holding typed references to seven parts of a layout, one of them the
 * nested binding of an included layout. Subclasses resolve the views and pass them in, and the
 * constructor only stores them.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jallenia.videoduoduo.weight.MyTextView;

public abstract class ActivityLuckyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutLuckViewBinding luckView;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ProgressBar pbMotionProcess;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDuihuan;

  @NonNull
  public final MyTextView tvLuckPeople;

  @NonNull
  public final TextView tvProgress;

  public ActivityLuckyBinding(Object _bindingComponent, View _root,
      LayoutLuckViewBinding luckView, ImageView ivRule, ProgressBar pbMotionProcess,
      ScrollView scrollView, TextView tvDuihuan, MyTextView tvLuckPeople, TextView tvProgress) {
    // Registers zero observable local fields, so no field-change tracking is set up.
    super(_bindingComponent, _root, 0);
    this.luckView = luckView;
    this.ivRule = ivRule;
    this.pbMotionProcess = pbMotionProcess;
    this.scrollView = scrollView;
    this.tvDuihuan = tvDuihuan;
    this.tvLuckPeople = tvLuckPeople;
    this.tvProgress = tvProgress;
  }
}
