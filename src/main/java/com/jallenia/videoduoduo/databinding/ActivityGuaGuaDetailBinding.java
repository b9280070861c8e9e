package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jallenia.videoduoduo.weight.GuaGuaView;

/**
 * Views of the scratch card detail screen, in the order the implementation passes them. The
 * callers read them under their one-letter names.
 */
public abstract class ActivityGuaGuaDetailBinding extends ViewDataBinding {
  /**
   * The ad container.
   */
  @NonNull
  public final FrameLayout b;

  /**
   * The big scratch area.
   */
  @NonNull
  public final GuaGuaView c;

  /**
   * The small scratch area.
   */
  @NonNull
  public final GuaGuaView d;

  /**
   * The back button.
   */
  @NonNull
  public final ImageView e;

  /**
   * The intro image, which also closes the screen.
   */
  @NonNull
  public final ImageView f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final ImageView h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageView j;

  @NonNull
  public final ImageView k;

  @NonNull
  public final ImageView l;

  /**
   * The automatic scratch animation.
   */
  @NonNull
  public final LottieAnimationView m;

  @NonNull
  public final LottieAnimationView n;

  @NonNull
  public final LottieAnimationView o;

  /**
   * The guide overlay.
   */
  @NonNull
  public final LinearLayout p;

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
   * The prize of the big card.
   */
  @NonNull
  public final TextView s;

  /**
   * The prize of the small card.
   */
  @NonNull
  public final TextView t;

  public ActivityGuaGuaDetailBinding(Object _bindingComponent, View _root, FrameLayout b,
      GuaGuaView c, GuaGuaView d, ImageView e, ImageView f, ImageView g, ImageView h, ImageView i,
      ImageView j, ImageView k, ImageView l, LottieAnimationView m, LottieAnimationView n,
      LottieAnimationView o, LinearLayout p, TextView q, TextView r, TextView s, TextView t) {
    super(_bindingComponent, _root, 0);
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
  }
}
