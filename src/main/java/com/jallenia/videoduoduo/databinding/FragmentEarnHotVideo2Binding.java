/*
 * Gives subclasses direct, typed access to nine views of one layout as public final fields. It
 * observes no objects and has no logic beyond storing what it is given.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class FragmentEarnHotVideo2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout btnStartReward;

  @NonNull
  public final ShapeTextView tvAction0;

  @NonNull
  public final ShapeTextView tvAction1;

  @NonNull
  public final ShapeTextView tvAction2;

  @NonNull
  public final ShapeTextView tvAction3;

  @NonNull
  public final TextView tvName0;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  /**
   * Each view argument is stored unchanged in the field of the same name. Nothing here checks for
   * null.
   */
  public FragmentEarnHotVideo2Binding(Object _bindingComponent, View _root,
      FrameLayout adView, LinearLayout btnStartReward, ShapeTextView tvAction0,
      ShapeTextView tvAction1, ShapeTextView tvAction2, ShapeTextView tvAction3, TextView tvName0,
      TextView tvName1, TextView tvName2) {
    // A local field count of 0 means the base class tracks no observable objects for this binding.
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.btnStartReward = btnStartReward;
    this.tvAction0 = tvAction0;
    this.tvAction1 = tvAction1;
    this.tvAction2 = tvAction2;
    this.tvAction3 = tvAction3;
    this.tvName0 = tvName0;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }
}
