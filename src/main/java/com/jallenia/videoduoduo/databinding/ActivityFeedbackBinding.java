/*
 * Abstract holder for the feedback form's views, two EditTexts and two TextViews, stored once as
 * final fields. It registers no observed fields with ViewDataBinding, so the subclass only has to
 * pass in the views it maps.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSubmit;

  public ActivityFeedbackBinding(Object _bindingComponent, View _root,
      EditText etContent, EditText etPhone, TextView tvCount, TextView tvSubmit) {
    super(_bindingComponent, _root, 0);
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.tvCount = tvCount;
    this.tvSubmit = tvSubmit;
  }
}
