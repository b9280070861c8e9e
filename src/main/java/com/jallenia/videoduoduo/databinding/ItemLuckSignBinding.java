/*
 * Checks that a RelativeLayout root contains the children iv_luck and tv_des_item_sign, then wraps
 * the root as a ViewBinding. The first absent child aborts bind with a NullPointerException that
 * names its id. The found children are discarded.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;

public final class ItemLuckSignBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemLuckSignBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckSignBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    // iv_luck is checked first, so if both children are absent the message names iv_luck.
    missingId: {
      id = R.id.iv_luck;
      ImageView ivLuck = ViewBindings.findChildViewById(rootView, id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.tv_des_item_sign;
      TextView tvDesItemSign = ViewBindings.findChildViewById(rootView, id);
      if (tvDesItemSign == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // succeed.
      return new ItemLuckSignBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
