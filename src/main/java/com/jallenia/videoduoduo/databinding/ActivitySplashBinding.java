/*
 * Declares the splash screen's binding fields: a progress bar, an ad container frame and a
 * description text. All are final and set once by the constructor from views its implementation
 * resolves.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * 开屏
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout splashAdContainer;

  @NonNull
  public final TextView descText;

  public ActivitySplashBinding(Object _bindingComponent, View _root,
      ProgressBar progressBar, FrameLayout splashAdContainer, TextView descText) {
    // No observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.splashAdContainer = splashAdContainer;
    this.descText = descText;
  }

  public static final int defaultFlag = 0;
}
