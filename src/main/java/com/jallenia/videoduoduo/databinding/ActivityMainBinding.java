/*
 * Abstract data-binding base that stores five views, a ViewPager2 among them, as public final
 * fields that the constructor sets once. Subclasses decide how the views are found and pass them
 * in.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flFloatCountdown;
    @NonNull
    public final LinearLayout llTab;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvFloatCountdown;
    @NonNull
    public final ViewPager2 viewPager;

    public ActivityMainBinding(Object bindingComponent, View root, FrameLayout flFloatCountdown, LinearLayout llTab,
                               ConstraintLayout rootLayout, TextView tvFloatCountdown, ViewPager2 viewPager) {
        // Registers no observable local fields, so there is nothing for change listeners to track.
        super(bindingComponent, root, 0);
        this.flFloatCountdown = flFloatCountdown;
        this.llTab = llTab;
        this.rootLayout = rootLayout;
        this.tvFloatCountdown = tvFloatCountdown;
        this.viewPager = viewPager;
    }
}
