/*
 * Concrete binding for the splash layout. Three IDs are mapped into slots 1 to 3 of a four-slot
 * array, but only the root FrameLayout in slot 0 is used. The superclass gets zero observed
 * fields. The dirty flag goes from -1L to 0x1 in the constructor and to 0 in executeBindings.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cscc.obtainmoney.R;

public class ActivityFrontSplashBindingImpl extends ActivityFrontSplashBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sp_species, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.splashAdContainer, 3);
    }


    public long mDirtyFlags = -1L;

    public ActivityFrontSplashBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The size 4 is one above the highest slot, which is 3 for splashAdContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityFrontSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views in slots 1 to 3 are located but not kept. Only the root's tag is cleared once
        // mapping is done.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
}
