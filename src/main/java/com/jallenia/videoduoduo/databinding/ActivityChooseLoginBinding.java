/*
 * Declares the ivAgreement image and the tvXieyi text view of the login choice screen, each
 * assigned once in the constructor.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChooseLoginBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivAgreement;
  @NonNull
  public final TextView tvXieyi;

  public ActivityChooseLoginBinding(Object bindingComponent, View root, ImageView ivAgreement, TextView tvXieyi) {
    // Zero observable fields, so the base class registers no listeners for this layout.
    super(bindingComponent, root, 0);
    this.ivAgreement = ivAgreement;
    this.tvXieyi = tvXieyi;
  }
}
