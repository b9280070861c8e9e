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
 * One withdraw amount item: the money, its gold price and the new-user mark.
 */
public final class ViewWithdrawItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The root, which the callers take as the item view.
   */
  @NonNull
  public final LinearLayout itemRoot;

  public ViewWithdrawItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.itemRoot = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWithdrawItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    missingId: {
      id = R.id.cl_root;
      LinearLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.iv_withdraw_new_user;
      ImageView ivWithdrawNewUser = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdrawNewUser == null) {
        break missingId;
      }

      return new ViewWithdrawItemBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
