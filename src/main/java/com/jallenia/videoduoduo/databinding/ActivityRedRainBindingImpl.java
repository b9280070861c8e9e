package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;
import com.jallenia.videoduoduo.weight.FallingSurfaceView;

/**
 * Builds the red-rain screen's binding: mapBindings collects seven slots from the inflated tree,
 * and the falling view (slot 3) and the time text (slot 5) go to the abstract parent. The included
 * white title bar in slot 1 is bound by IncludeTitleBarWhiteBinding.bind, but the result is not
 * kept. The dirty-flag methods follow the usual pattern: the constructor ends with invalidateAll,
 * which marks a rebind as pending, and executeBindings only clears that mark.
 */
public class ActivityRedRainBindingImpl extends ActivityRedRainBinding {

    /**
     * Six ids take slots 1 to 6 after the root in slot 0, so the array length is 7; red_rain_view
     * maps to 3 and tv_time to 5, which are the slots handed to super.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_money, 2);
        sViewsWithIds.put(R.id.red_rain_view, 3);
        sViewsWithIds.put(R.id.ll_time, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.ad_view, 6);
    }

    public ActivityRedRainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityRedRainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 5 are cast to FallingSurfaceView and TextView, so the layout must hold those
        // types under red_rain_view and tv_time.
        super(bindingComponent, root
            , (FallingSurfaceView) bindings[3]
            , (TextView) bindings[5]
            );
        FrameLayout adView = (FrameLayout) bindings[6];
        ShapeLinearLayout clMoney = (ShapeLinearLayout) bindings[2];
        ShapeLinearLayout llTime = (ShapeLinearLayout) bindings[4];
        // The included title bar is bound, but its binding is not kept
        if (bindings[1] != null) {
            IncludeTitleBarWhiteBinding.bind((View) bindings[1]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding as the root's tag after clearing the root's binding tag, so the
        // view can be mapped back to this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single pending bit; any non-zero
                // value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; nothing is stored, and the method reports true for any
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing to evaluate, a rebind only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
