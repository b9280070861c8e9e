/*
 * Holds the withdraw screen's views as public final references that a subclass collects and passes
 * once through the constructor. It registers no observable local fields, so the class only stores
 * references and never updates a view itself.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.videoduoduo.weight.MarqueeTextView;

/**
 * Views of the withdraw screen, in the order the implementation passes them. The six amount
 * items come from includes and are null when their slot was empty.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem1;

  /**
   * Typed as plain View and placed between layoutItem1 and layoutItem2 in both the field list and
   * the constructor. The six item bindings are therefore not contiguous arguments.
   */
  @NonNull
  public final View newUserTip;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem2;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem3;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem4;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem5;

  @NonNull
  public final ViewWithdrawItemBinding layoutItem6;

  @NonNull
  public final LottieAnimationView lavReward;

  /**
   * MarqueeTextView is the app's own widget class, so the field gives access to its methods beyond
   * TextView.
   */
  @NonNull
  public final MarqueeTextView tvMarquee;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Opens the withdraw rules.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView btnWithdraw;

  /**
   * Sixteen views follow the root. adView and frameLayout are both FrameLayouts, and the last four
   * are TextViews, so a mix-up within either group compiles. newUserTip accepts any view type.
   */
  public ActivityWithdrawBinding(Object _bindingComponent, View _root, FrameLayout adView,
      ViewWithdrawItemBinding layoutItem1, View newUserTip, ViewWithdrawItemBinding layoutItem2,
      ViewWithdrawItemBinding layoutItem3, ViewWithdrawItemBinding layoutItem4,
      ViewWithdrawItemBinding layoutItem5, ViewWithdrawItemBinding layoutItem6,
      LottieAnimationView lavReward, MarqueeTextView tvMarquee, FrameLayout frameLayout,
      TextView btnAction, TextView tvMoney, TextView tvPoint, TextView btnWithdraw) {
    // 0 observable local fields.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.layoutItem1 = layoutItem1;
    this.newUserTip = newUserTip;
    this.layoutItem2 = layoutItem2;
    this.layoutItem3 = layoutItem3;
    this.layoutItem4 = layoutItem4;
    this.layoutItem5 = layoutItem5;
    this.layoutItem6 = layoutItem6;
    this.lavReward = lavReward;
    this.tvMarquee = tvMarquee;
    this.frameLayout = frameLayout;
    this.btnAction = btnAction;
    this.tvMoney = tvMoney;
    this.tvPoint = tvPoint;
    this.btnWithdraw = btnWithdraw;
  }
}
