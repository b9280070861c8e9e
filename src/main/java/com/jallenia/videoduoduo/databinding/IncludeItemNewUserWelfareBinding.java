/*
 * Checks that an inflated view contains four required children, then wraps it as a ViewBinding.
 * bind looks each child up in a fixed order, and the first one missing ends the search; its
 * resource name is reported in a NullPointerException. Found children are only checked, not kept,
 * and the binding stores just the root, cast to FrameLayout.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;

public final class IncludeItemNewUserWelfareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public IncludeItemNewUserWelfareBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeItemNewUserWelfareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    // A failed lookup breaks out of this labeled block with id still holding that view's id, so
    // later ids are never looked up. For example, if tv_received is absent, tv_unopen_num goes
    // unchecked and the message names tv_received.
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_opened_num;
      TextView tvOpenedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenedNum == null) {
        break missingId;
      }

      id = R.id.tv_received;
      TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvReceived == null) {
        break missingId;
      }

      id = R.id.tv_unopen_num;
      TextView tvUnopenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnopenNum == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException after
      // all four checks pass.
      return new IncludeItemNewUserWelfareBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
