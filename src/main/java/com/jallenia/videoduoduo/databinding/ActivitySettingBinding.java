/*
 * Abstract data binding holder for the settings screen; it keeps nine views as public final fields
 * for the screen code to read.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the settings screen, in the order the implementation passes them. The title bar
 * comes from an include and is null when its slot was empty.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout llAd;

  @NonNull
  public final LinearLayout llAppSetting;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llSystemSetting;

  @NonNull
  public final LinearLayout llUnregister;

  @NonNull
  public final Switch switchPush;

  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  @NonNull
  public final TextView tvVersion;

  /**
   * The parameter order differs from the field order, with system setting before logout and app
   * setting. Each argument is stored under its own name, so callers must follow the parameter
   * order, not the declaration order.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, FrameLayout llAd,
      LinearLayout llSystemSetting, LinearLayout llLogout, LinearLayout llAppSetting,
      LinearLayout llDownload, LinearLayout llUnregister, Switch switchPush,
      IncludeTitleBarBlackBinding titleBar, TextView tvVersion) {
    // The 0 is the count of observable local fields, so this binding watches none.
    super(_bindingComponent, _root, 0);
    this.llAd = llAd;
    this.llAppSetting = llAppSetting;
    this.llLogout = llLogout;
    this.llDownload = llDownload;
    this.llSystemSetting = llSystemSetting;
    this.llUnregister = llUnregister;
    this.switchPush = switchPush;
    this.titleBar = titleBar;
    this.tvVersion = tvVersion;
  }
}
