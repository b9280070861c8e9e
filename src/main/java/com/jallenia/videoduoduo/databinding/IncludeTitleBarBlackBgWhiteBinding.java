/*
 * Wraps a ConstraintLayout as a ViewBinding. With no bind method, callers must construct it with
 * an already-inflated root, and getRoot returns that same layout.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeTitleBarBlackBgWhiteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public IncludeTitleBarBlackBgWhiteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
