package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

/**
 * Views of the scratch card tab, in the order the implementation passes them. The callers read
 * them under their one-letter names.
 */
public abstract class FragmentGuaGuaBinding extends ViewDataBinding {
  /**
   * The mask over the card list.
   */
  @NonNull
  public final FrameLayout b;

  /**
   * The card list.
   */
  @NonNull
  public final RecyclerView c;

  /**
   * The gold balance.
   */
  @NonNull
  public final TextView d;

  /**
   * The money balance.
   */
  @NonNull
  public final TextView e;

  /**
   * The withdraw button.
   */
  @NonNull
  public final TextView f;

  /**
   * The winners banner.
   */
  @NonNull
  public final Banner g;

  public FragmentGuaGuaBinding(Object _bindingComponent, View _root, FrameLayout b, RecyclerView c,
      TextView d, TextView e, TextView f, Banner g) {
    super(_bindingComponent, _root, 0);
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }
}
