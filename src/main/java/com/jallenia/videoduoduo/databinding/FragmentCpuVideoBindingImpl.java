/*
 * Refresh-layout binding with no expressions. The constructor only forwards the view;
 * invalidateAll sets the dirty flag and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Binding that gets its refresh layout from the mapper instead of looking views up. Slot 1 is the
 * untagged FrameLayout that holds the videos.
 */
public class FragmentCpuVideoBindingImpl extends FragmentCpuVideoBinding  {

    /**
     * Null, so no view is resolved by id for this layout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public FragmentCpuVideoBindingImpl(Object bindingComponent, View root, SwipeRefreshLayout swipeRefreshLayout0) {
        super(bindingComponent, root, swipeRefreshLayout0);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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

    /**
     * Declared without an initializer, so it starts at 0. hasPendingBindings therefore reports
     * false until invalidateAll sets the flag to 1, and the constructor does not call
     * invalidateAll.
     */
    public long mDirtyFlags;
}
