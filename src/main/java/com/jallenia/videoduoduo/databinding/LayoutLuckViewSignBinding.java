package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The lucky draw board of the sign-in screen. Its children are checked by the mapper before
 * it is wrapped, so only the root is kept.
 */
public final class LayoutLuckViewSignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLuckViewSignBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
