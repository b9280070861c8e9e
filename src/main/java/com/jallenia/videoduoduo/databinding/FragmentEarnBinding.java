package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the earn tab, in the order the implementation passes them. The callers read them
 * under their one-letter names; the sign items come from includes and are null when their slot was empty.
 */
public abstract class FragmentEarnBinding extends ViewDataBinding {
  /**
   * The ad container.
   */
  @NonNull
  public final FrameLayout b;

  /**
   * The task card.
   */
  @NonNull
  public final ConstraintLayout c;

  /**
   * The gold row.
   */
  @NonNull
  public final LinearLayout d;

  @NonNull
  public final LinearLayout llSign;

  /**
   * The task list.
   */
  @NonNull
  public final RecyclerView f;

  @NonNull
  public final ViewSignItemBinding g;

  @NonNull
  public final ViewSignItemBinding h;

  @NonNull
  public final ViewSignItemBinding i;

  @NonNull
  public final ViewSignItemBinding j;

  @NonNull
  public final ViewSignItemBinding k;

  @NonNull
  public final ViewSignItemBinding l;

  @NonNull
  public final ViewSignItemBinding m;

  /**
   * Floating package A.
   */
  @NonNull
  public final TextView n;

  /**
   * Floating package B.
   */
  @NonNull
  public final TextView o;

  /**
   * Floating package C.
   */
  @NonNull
  public final TextView p;

  /**
   * The gold balance.
   */
  @NonNull
  public final TextView q;

  /**
   * The money balance.
   */
  @NonNull
  public final TextView r;

  /**
   * The sign-in state.
   */
  @NonNull
  public final TextView s;

  /**
   * The status bar spacer.
   */
  @NonNull
  public final View t;

  public FragmentEarnBinding(Object _bindingComponent, View _root, FrameLayout b,
      ConstraintLayout c, LinearLayout d, LinearLayout llSign, RecyclerView f,
      ViewSignItemBinding g, ViewSignItemBinding h, ViewSignItemBinding i, ViewSignItemBinding j,
      ViewSignItemBinding k, ViewSignItemBinding l, ViewSignItemBinding m, TextView n, TextView o,
      TextView p, TextView q, TextView r, TextView s, View t) {
    super(_bindingComponent, _root, 0);
    this.b = b;
    this.c = c;
    this.d = d;
    this.llSign = llSign;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }
}
