package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding with no view fields, and getRoot returns null.
 */
public final class ActivityAreaConversionBinding implements ViewBinding {

  @NonNull
  @Override
  public final View getRoot() {
   return null;
  }
}
