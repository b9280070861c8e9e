/*
 * Keeps one final reference to each view a data-bound layout exposes, so callers reach them
 * without lookups. A concrete subclass builds it by passing the binding component, the root and
 * the views to the constructor. The constructor hands the first two to ViewDataBinding and stores
 * the rest once.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the current gold wallet tab, in the order the implementation passes them.
 */
public abstract class FragmentWalletCurrentGoldBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final LinearLayout llKeifu;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final FrameLayout llMineAd;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final LinearLayout llTool;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llSupportMust;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvWithdrawMust;

  public FragmentWalletCurrentGoldBinding(Object _bindingComponent, View _root,
      ConstraintLayout clReward, CircleImageView ivHead, LinearLayout llRoute, LinearLayout llKeifu,
      LinearLayout llLogin, FrameLayout llMineAd, LinearLayout llSwitch, LinearLayout llTool,
      LinearLayout llSetting, LinearLayout llSupportMust, TextView tvPoint, TextView tvMoney,
      TextView tvNickname, TextView tvWithdrawMust) {
    // The 0 tells ViewDataBinding that this binding observes no observable fields, so it registers
    // no change listeners.
    super(_bindingComponent, _root, 0);
    // Each field is final and set only here, so a binding holds the same views for its whole life.
    this.clReward = clReward;
    this.ivHead = ivHead;
    this.llRoute = llRoute;
    this.llKeifu = llKeifu;
    this.llLogin = llLogin;
    this.llMineAd = llMineAd;
    this.llSwitch = llSwitch;
    this.llTool = llTool;
    this.llSetting = llSetting;
    this.llSupportMust = llSupportMust;
    this.tvPoint = tvPoint;
    this.tvMoney = tvMoney;
    this.tvNickname = tvNickname;
    this.tvWithdrawMust = tvWithdrawMust;
  }
}
