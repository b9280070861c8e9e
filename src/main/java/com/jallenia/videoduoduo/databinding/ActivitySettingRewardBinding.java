/*
 * Declares the view references of the reward settings layout that its implementation resolves and
 * passes in: two tappable rows, the included title bar binding and three text views. Every field
 * is final and set once in the constructor.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

/**
 * 设置
 */
public abstract class ActivitySettingRewardBinding extends ViewDataBinding {

  @NonNull
  public final ShapeLinearLayout logoutLayout;

  @NonNull
  public final LinearLayout unregisterLayout;

  @NonNull
  public final IncludeTitleBarBlackBgWhiteBinding titleBar;

  @NonNull
  public final TextView channelMustText;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionMustText;

  public ActivitySettingRewardBinding(Object _bindingComponent, View _root,
      ShapeLinearLayout logoutLayout, LinearLayout unregisterLayout,
      IncludeTitleBarBlackBgWhiteBinding titleBar, TextView channelMustText, TextView versionCodeText,
      TextView versionMustText) {
    // Zero local fields means no observable objects are watched, so no field change ever triggers
    // a rebind.
    super(_bindingComponent, _root, 0);
    this.logoutLayout = logoutLayout;
    this.unregisterLayout = unregisterLayout;
    this.titleBar = titleBar;
    this.channelMustText = channelMustText;
    this.versionCodeText = versionCodeText;
    this.versionMustText = versionMustText;
  }
}
