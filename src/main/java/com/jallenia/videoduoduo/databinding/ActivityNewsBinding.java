/*
 * Abstract binding for the news screen that exposes only the included title bar's binding. The 0
 * passed to super means no observable fields are watched.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewsBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBarBlackBinding titleBar;

  public ActivityNewsBinding(Object _bindingComponent, View _root, IncludeTitleBarBlackBinding titleBar) {
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
  }
}
