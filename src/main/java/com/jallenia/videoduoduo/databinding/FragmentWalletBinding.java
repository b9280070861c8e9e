/*
 * Gives typed access to the wallet tab's views, passed once by a subclass and held in public final
 * fields. No observable local fields are registered, so the class only stores references. Views
 * that belong to one area are spread through the list: the welfare container, tip and five welfare
 * bindings sit in different places, and the seven sign bindings sit in the middle.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the wallet tab, in the order the implementation passes them. The sign and welfare
 * items come from includes and are null when their slot was empty.
 */
public abstract class FragmentWalletBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView butNewUserTip;

  /**
   * A ConstraintLayout despite the ll prefix.
   */
  @NonNull
  public final ConstraintLayout llNewUserWelfare;

  @NonNull
  public final ConstraintLayout clTask;

  /**
   * A FrameLayout despite the cl prefix.
   */
  @NonNull
  public final FrameLayout clTop;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llGold;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSignIn;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * First of includeSign1 to includeSign7. Each is a nested ViewSignItemBinding that gives access
   * to the views of its included layout.
   */
  @NonNull
  public final ViewSignItemBinding includeSign1;

  @NonNull
  public final ViewSignItemBinding includeSign2;

  @NonNull
  public final ViewSignItemBinding includeSign3;

  @NonNull
  public final ViewSignItemBinding includeSign4;

  @NonNull
  public final ViewSignItemBinding includeSign5;

  @NonNull
  public final ViewSignItemBinding includeSign6;

  @NonNull
  public final ViewSignItemBinding includeSign7;

  @NonNull
  public final TextView tvFloatA;

  @NonNull
  public final TextView tvFloatB;

  @NonNull
  public final TextView tvFloatC;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSignState;

  @NonNull
  public final TextView tvWatchVideo;

  @NonNull
  public final TextView tvWelfareTip;

  /**
   * Typed as plain View, so any view type passed in this position compiles.
   */
  @NonNull
  public final View statusBar;

  /**
   * First of five IncludeItemNewUserWelfareBinding fields. They are declared last, after
   * statusBar, rather than next to llNewUserWelfare.
   */
  @NonNull
  public final IncludeItemNewUserWelfareBinding includeWelfare1;

  @NonNull
  public final IncludeItemNewUserWelfareBinding includeWelfare2;

  @NonNull
  public final IncludeItemNewUserWelfareBinding includeWelfare3;

  @NonNull
  public final IncludeItemNewUserWelfareBinding includeWelfare4;

  @NonNull
  public final IncludeItemNewUserWelfareBinding includeWelfare5;

  /**
   * Thirty-three views follow the root: twelve single views, seven sign bindings, eight TextViews,
   * statusBar, then five welfare bindings. Arguments bind only by position, and same-type runs
   * such as the four LinearLayouts or the eight TextViews accept a swapped argument without a
   * compile error.
   */
  public FragmentWalletBinding(Object _bindingComponent, View _root, FrameLayout adView,
      TextView butNewUserTip, ConstraintLayout llNewUserWelfare, ConstraintLayout clTask,
      FrameLayout clTop, CircleImageView ivHead, ImageView ivSettings, LinearLayout llGold,
      LinearLayout llLogin, LinearLayout llContent, LinearLayout llSignIn, RecyclerView rvTask,
      ViewSignItemBinding includeSign1, ViewSignItemBinding includeSign2,
      ViewSignItemBinding includeSign3, ViewSignItemBinding includeSign4,
      ViewSignItemBinding includeSign5, ViewSignItemBinding includeSign6,
      ViewSignItemBinding includeSign7, TextView tvFloatA, TextView tvFloatB, TextView tvFloatC,
      TextView tvPoint, TextView tvMoney, TextView tvSignState, TextView tvWatchVideo,
      TextView tvWelfareTip, View statusBar, IncludeItemNewUserWelfareBinding includeWelfare1,
      IncludeItemNewUserWelfareBinding includeWelfare2,
      IncludeItemNewUserWelfareBinding includeWelfare3,
      IncludeItemNewUserWelfareBinding includeWelfare4,
      IncludeItemNewUserWelfareBinding includeWelfare5) {
    // 0 local fields: nothing is observed.
    super(_bindingComponent, _root, 0);
    // Assignments follow the parameter order, and each final field is set exactly once.
    this.adView = adView;
    this.butNewUserTip = butNewUserTip;
    this.llNewUserWelfare = llNewUserWelfare;
    this.clTask = clTask;
    this.clTop = clTop;
    this.ivHead = ivHead;
    this.ivSettings = ivSettings;
    this.llGold = llGold;
    this.llLogin = llLogin;
    this.llContent = llContent;
    this.llSignIn = llSignIn;
    this.rvTask = rvTask;
    this.includeSign1 = includeSign1;
    this.includeSign2 = includeSign2;
    this.includeSign3 = includeSign3;
    this.includeSign4 = includeSign4;
    this.includeSign5 = includeSign5;
    this.includeSign6 = includeSign6;
    this.includeSign7 = includeSign7;
    this.tvFloatA = tvFloatA;
    this.tvFloatB = tvFloatB;
    this.tvFloatC = tvFloatC;
    this.tvPoint = tvPoint;
    this.tvMoney = tvMoney;
    this.tvSignState = tvSignState;
    this.tvWatchVideo = tvWatchVideo;
    this.tvWelfareTip = tvWelfareTip;
    this.statusBar = statusBar;
    this.includeWelfare1 = includeWelfare1;
    this.includeWelfare2 = includeWelfare2;
    this.includeWelfare3 = includeWelfare3;
    this.includeWelfare4 = includeWelfare4;
    this.includeWelfare5 = includeWelfare5;
  }
}
