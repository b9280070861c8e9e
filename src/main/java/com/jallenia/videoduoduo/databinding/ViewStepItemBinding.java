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
 * One cell of the step reward row: the label above, the gold icon and the amount below.
 */
public final class ViewStepItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewStepItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStepItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    missingId: {
      id = R.id.tv_step_top;
      TextView tvStepTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTop == null) {
        break missingId;
      }

      id = R.id.iv_step_gold_icon;
      ImageView ivStepGoldIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStepGoldIcon == null) {
        break missingId;
      }

      id = R.id.tv_step_gold_des;
      TextView tvStepGoldDes = ViewBindings.findChildViewById(rootView, id);
      if (tvStepGoldDes == null) {
        break missingId;
      }

      return new ViewStepItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
