/*
 * Abstract data-binding base holding three RecyclerView references as final fields. The
 * constructor stores them without any lookup and registers no observable local fields, and
 * subclasses supply the resolved views.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMedalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  public ActivityMedalBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
  }
}
