/*
 * Gives typed access to the hot video earn tab's views through public final fields that a subclass
 * fills once via the constructor. It registers no observable local fields, so nothing here reacts
 * to data changes. The sign area is exposed as seven day bindings plus six separate progress
 * views, and the class does not tie the two sets together.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the hot video earn tab, in the order the implementation passes them. The sign days
 * come from includes and are null when their slot was empty.
 */
public abstract class FragmentEarnHotVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  /**
   * CircleImageView comes from the de.hdodenhof library and extends ImageView.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView toolEntry;

  @NonNull
  public final LinearLayout llSign;

  @NonNull
  public final LinearLayout recordEntry;

  @NonNull
  public final RecyclerView rvTask;

  /**
   * First of signDay1 to signDay7. Each is a nested ViewSignItemBinding, so the views inside the
   * included layout are reached through it.
   */
  @NonNull
  public final ViewSignItemBinding signDay1;

  @NonNull
  public final ViewSignItemBinding signDay2;

  @NonNull
  public final ViewSignItemBinding signDay3;

  @NonNull
  public final ViewSignItemBinding signDay4;

  @NonNull
  public final ViewSignItemBinding signDay5;

  @NonNull
  public final ViewSignItemBinding signDay6;

  @NonNull
  public final ViewSignItemBinding signDay7;

  /**
   * tvFloatA, tvFloatB and tvFloatC are three TextViews declared side by side.
   */
  @NonNull
  public final TextView tvFloatA;

  @NonNull
  public final TextView tvFloatB;

  @NonNull
  public final TextView tvFloatC;

  @NonNull
  public final TextView tvPoint;

  /**
   * signProgress1 to signProgress6 are six views, one fewer than the seven signDay items. Nothing
   * here links a progress view to a day by index.
   */
  @NonNull
  public final ShapeTextView signProgress1;

  @NonNull
  public final ShapeTextView signProgress2;

  @NonNull
  public final ShapeTextView signProgress3;

  @NonNull
  public final ShapeTextView signProgress4;

  @NonNull
  public final ShapeTextView signProgress5;

  @NonNull
  public final ShapeTextView signProgress6;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final ShapeTextView walletEntry;

  /**
   * Twenty-six views follow the root, in the same order as the fields. Long runs share a type:
   * seven sign bindings, three float TextViews, six ShapeTextViews. A shuffled argument within a
   * run compiles and binds silently to the wrong view.
   */
  public FragmentEarnHotVideoBinding(Object _bindingComponent, View _root, FrameLayout adView,
      CircleImageView ivAvatar, ImageView toolEntry, LinearLayout llSign, LinearLayout recordEntry,
      RecyclerView rvTask, ViewSignItemBinding signDay1, ViewSignItemBinding signDay2,
      ViewSignItemBinding signDay3, ViewSignItemBinding signDay4, ViewSignItemBinding signDay5,
      ViewSignItemBinding signDay6, ViewSignItemBinding signDay7, TextView tvFloatA,
      TextView tvFloatB, TextView tvFloatC, TextView tvPoint, ShapeTextView signProgress1,
      ShapeTextView signProgress2, ShapeTextView signProgress3, ShapeTextView signProgress4,
      ShapeTextView signProgress5, ShapeTextView signProgress6, TextView tvNickname,
      TextView tvMoney, ShapeTextView walletEntry) {
    // 0 local fields: no observable data is registered.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.ivAvatar = ivAvatar;
    this.toolEntry = toolEntry;
    this.llSign = llSign;
    this.recordEntry = recordEntry;
    this.rvTask = rvTask;
    this.signDay1 = signDay1;
    this.signDay2 = signDay2;
    this.signDay3 = signDay3;
    this.signDay4 = signDay4;
    this.signDay5 = signDay5;
    this.signDay6 = signDay6;
    this.signDay7 = signDay7;
    this.tvFloatA = tvFloatA;
    this.tvFloatB = tvFloatB;
    this.tvFloatC = tvFloatC;
    this.tvPoint = tvPoint;
    this.signProgress1 = signProgress1;
    this.signProgress2 = signProgress2;
    this.signProgress3 = signProgress3;
    this.signProgress4 = signProgress4;
    this.signProgress5 = signProgress5;
    this.signProgress6 = signProgress6;
    this.tvNickname = tvNickname;
    this.tvMoney = tvMoney;
    this.walletEntry = walletEntry;
  }
}
