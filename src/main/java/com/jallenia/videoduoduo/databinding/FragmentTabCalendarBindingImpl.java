/*
 * Binding whose FrameLayout comes ready-made from the caller. It keeps a three-entry id table and
 * a dirty flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero, each step under the instance lock.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentTabCalendarBindingImpl extends FragmentTabCalendarBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_a, 1);
        sViewsWithIds.put(R.id.ll_ad, 2);
        sViewsWithIds.put(R.id.fl_b, 3);
    }

    /**
     * Nothing here calls invalidateAll or tags the root, so mDirtyFlags starts at 0 and
     * hasPendingBindings is false until an explicit invalidateAll.
     */
    public FragmentTabCalendarBindingImpl(Object bindingComponent, View root, FrameLayout containerLayout) {
        super(bindingComponent, root, containerLayout);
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
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as set, and no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // No variables are bound in this layout; only the dirty flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags;
}
