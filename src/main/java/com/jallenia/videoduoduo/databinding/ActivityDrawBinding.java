/*
 * Abstract holder for four views of the draw layout: a FrameLayout, a ShapeLinearLayout and two
 * TextViews. Each is fixed once at construction and passed to ViewDataBinding with zero observed
 * fields, and the subclass picks them out of its mapped view array.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityDrawBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ShapeLinearLayout btnDraw;

  @NonNull
  public final TextView btnDrawRecord;

  @NonNull
  public final TextView tvCurrentGold;

  public ActivityDrawBinding(Object _bindingComponent, View _root,
      FrameLayout adView, ShapeLinearLayout btnDraw, TextView btnDrawRecord,
      TextView tvCurrentGold) {
    super(_bindingComponent, _root, 0);
    this.adView = adView;
    this.btnDraw = btnDraw;
    this.btnDrawRecord = btnDrawRecord;
    this.tvCurrentGold = tvCurrentGold;
  }
}
