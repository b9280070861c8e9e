package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding without any view fields; getRoot returns null.
 */
public final class ActivityCurrencyBinding implements ViewBinding {

  @NonNull
  @Override
  public final View getRoot() {
   return null;
  }
}
