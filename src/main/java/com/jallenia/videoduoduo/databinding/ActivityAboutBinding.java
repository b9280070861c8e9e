/*
 * Holds the about screen's back icon and three text views as public final fields, each set once by
 * the constructor from views the subclass picks out.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvChannel;
  @NonNull
  public final TextView tvCode;
  @NonNull
  public final TextView tvVersion;

  public ActivityAboutBinding(Object bindingComponent, View root, ImageView ivBack, TextView tvChannel, TextView tvCode, TextView tvVersion) {
    // Passes zero as the count of observable fields, so the base class tracks none for this
    // layout.
    super(bindingComponent, root, 0);
    this.ivBack = ivBack;
    this.tvChannel = tvChannel;
    this.tvCode = tvCode;
    this.tvVersion = tvVersion;
  }
}
