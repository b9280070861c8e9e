/*
 * Concrete ActivityMainBinding whose constructor takes the five views already resolved by its
 * caller and only forwards them. It does not call mapBindings, tag the root or request a rebind.
 * The dirty flag therefore starts at 0, so hasPendingBindings reports false until invalidateAll
 * sets bit 0, and executeBindings then clears it without evaluating anything.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public class ActivityMainBindingImpl extends ActivityMainBinding  {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Id-to-slot table in the form mapBindings expects, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(com.cscc.obtainmoney.R.id.view_pager, 1);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.divider, 2);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.ll_tab, 3);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.fl_float_countdown, 4);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.tv_float_countdown, 5);
    }

    public long mDirtyFlags;

    public ActivityMainBindingImpl(Object bindingComponent, View root, FrameLayout flFloatCountdown,
        LinearLayout llTab, ConstraintLayout rootLayout, TextView tvFloatCountdown, ViewPager2 viewPager) {
        super(bindingComponent, root, flFloatCountdown, llTab, rootLayout, tvFloatCountdown, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The read and comparison happen inside the lock, so a concurrent invalidateAll or
            // executeBindings cannot interleave with them.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
