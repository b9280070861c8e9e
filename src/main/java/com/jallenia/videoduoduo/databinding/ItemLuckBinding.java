/*
 * Verifies that a RelativeLayout root holds three required children, iv_icon_item0, iv_luck and
 * tv_des_item0, and wraps it as a ViewBinding. bind stops at the first missing child and throws
 * NullPointerException with its resource name. Only the root is stored.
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

public final class ItemLuckBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public ItemLuckBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLuckBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    // Lookups run in the order shown, so a root missing both iv_luck and tv_des_item0 is reported
    // as missing iv_luck.
    missingId: {
      id = R.id.iv_icon_item0;
      ImageView ivIconItem0 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconItem0 == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      ImageView ivLuck = ViewBindings.findChildViewById(rootView, id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.tv_des_item0;
      TextView tvDesItem0 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesItem0 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after the three
      // checks.
      return new ItemLuckBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
