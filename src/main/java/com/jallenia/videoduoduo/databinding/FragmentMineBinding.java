/*
 * Stores the mine tab's views in public final fields named b to u. A subclass passes them once
 * through the constructor, and no observable local fields are registered, so the class holds
 * references only.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the mine tab, in the order the implementation passes them. The callers read them
 * under their one-letter names.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * The ad container.
   */
  @NonNull
  public final FrameLayout b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final ConstraintLayout g;

  @NonNull
  public final ConstraintLayout h;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  @NonNull
  public final AppCompatTextView k;

  @NonNull
  public final AppCompatTextView l;

  @NonNull
  public final ImageView m;

  @NonNull
  public final AppCompatTextView n;

  @NonNull
  public final AppCompatTextView o;

  @NonNull
  public final CircleImageView p;

  @NonNull
  public final LinearLayout q;

  @NonNull
  public final TextView r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  /**
   * Twenty views follow the root, b to u in letter order, matching the field order. Same-type runs
   * compile even if shuffled: c to f, g and h, i to l, n and o, r to u. AppCompatTextView extends
   * TextView, so an AppCompatTextView also fits any TextView slot.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, FrameLayout b, TextView c,
      TextView d, TextView e, TextView f, ConstraintLayout g, ConstraintLayout h,
      AppCompatTextView i, AppCompatTextView j, AppCompatTextView k, AppCompatTextView l,
      ImageView m, AppCompatTextView n, AppCompatTextView o, CircleImageView p, LinearLayout q,
      TextView r, TextView s, TextView t, TextView u) {
    // Local field count 0.
    super(_bindingComponent, _root, 0);
    // Each field is assigned exactly once, in letter order.
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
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
    this.u = u;
  }
}
