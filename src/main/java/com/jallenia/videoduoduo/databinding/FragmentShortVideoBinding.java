/*
 * Gives typed access to the short video tab's views, passed once by a subclass and kept in public
 * final fields. The base class gets a local field count of 0, so no observable data drives these
 * views from here. The fields mix platform views with library widgets (Lottie, ShapeView) and the
 * app's own CircleProgressView.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.jallenia.videoduoduo.weight.circleprogress.CircleProgressView;

/**
 * Views of the short video tab, in the order the implementation passes them.
 */
public abstract class FragmentShortVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fakeStatusBar;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivCardRed;

  @NonNull
  public final ImageView ivGuaguaCard;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivWithdraw;

  /**
   * Typed as ShapeLinearLayout despite the iv prefix, so ImageView methods are not available on
   * it.
   */
  @NonNull
  public final ShapeLinearLayout ivWithdrawBg;

  /**
   * Typed as ShapeTextView despite the iv prefix.
   */
  @NonNull
  public final ShapeTextView ivWithdrawBtn;

  /**
   * Lottie animation view, so playback is controlled through the LottieAnimationView API.
   */
  @NonNull
  public final LottieAnimationView lavOpenPackage;

  @NonNull
  public final LinearLayout llVideoPackage;

  /**
   * CircleProgressView is the app's own widget from its circleprogress package.
   */
  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvGoldDetail;

  @NonNull
  public final TextView tvProgressGold;

  @NonNull
  public final TextView tvProgressNum;

  @NonNull
  public final TextView tvProgressTip;

  /**
   * Sixteen views follow the root. They include runs of two FrameLayouts, four ImageViews and five
   * TextViews, where a swapped argument compiles unnoticed.
   */
  public FragmentShortVideoBinding(Object _bindingComponent, View _root, FrameLayout fakeStatusBar,
      FrameLayout flProgress, ImageView ivCardRed, ImageView ivGuaguaCard, ImageView ivSign,
      ImageView ivWithdraw, ShapeLinearLayout ivWithdrawBg, ShapeTextView ivWithdrawBtn,
      LottieAnimationView lavOpenPackage, LinearLayout llVideoPackage,
      CircleProgressView progressView, TextView tvGold, TextView tvGoldDetail,
      TextView tvProgressGold, TextView tvProgressNum, TextView tvProgressTip) {
    // No local fields are registered.
    super(_bindingComponent, _root, 0);
    this.fakeStatusBar = fakeStatusBar;
    this.flProgress = flProgress;
    this.ivCardRed = ivCardRed;
    this.ivGuaguaCard = ivGuaguaCard;
    this.ivSign = ivSign;
    this.ivWithdraw = ivWithdraw;
    this.ivWithdrawBg = ivWithdrawBg;
    this.ivWithdrawBtn = ivWithdrawBtn;
    this.lavOpenPackage = lavOpenPackage;
    this.llVideoPackage = llVideoPackage;
    this.progressView = progressView;
    this.tvGold = tvGold;
    this.tvGoldDetail = tvGoldDetail;
    this.tvProgressGold = tvProgressGold;
    this.tvProgressNum = tvProgressNum;
    this.tvProgressTip = tvProgressTip;
  }
}
