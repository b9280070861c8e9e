package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;

/**
 * One red packet cell of the remove-red game: its amount text and the opened mark.
 */
public final class ItemRemoveRedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The root, which the callers take as the item view.
   */
  @NonNull
  public final RelativeLayout layoutItem;

  public ItemRemoveRedBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
    this.layoutItem = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemoveRedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one
    int id;
    missingId: {
      id = R.id.tv_item1;
      TextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.ll_opened;
      LinearLayout llOpened = ViewBindings.findChildViewById(rootView, id);
      if (llOpened == null) {
        break missingId;
      }

      return new ItemRemoveRedBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
