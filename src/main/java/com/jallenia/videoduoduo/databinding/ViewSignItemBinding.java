package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;

/**
 * One sign-in day cell: the tip above it, the gold icon and amount, and the day label. Only the
 * root is kept; the renderer finds the children itself.
 */
public final class ViewSignItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewSignItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    missingId: {
      id = R.id.ll_sign_tip;
      LinearLayout llSignTip = ViewBindings.findChildViewById(rootView, id);
      if (llSignTip == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.ll_sign_state;
      LinearLayout llSignState = ViewBindings.findChildViewById(rootView, id);
      if (llSignState == null) {
        break missingId;
      }

      id = R.id.iv_seize_gold_icon;
      ImageView ivSeizeGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeizeGoldIcon == null) {
        break missingId;
      }

      id = R.id.tv_seize_gold_num;
      TextView tvSeizeGoldNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeizeGoldNum == null) {
        break missingId;
      }

      id = R.id.tv_seize_gold_des;
      TextView tvSeizeGoldDes = ViewBindings.findChildViewById(rootView, id);
      if (tvSeizeGoldDes == null) {
        break missingId;
      }

      return new ViewSignItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
