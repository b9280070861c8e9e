/*
 * Binding with no view fields and a three-entry id table. Its rebind cycle only moves a dirty
 * flag: invalidateAll sets it to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentVideoJokeBindingImpl extends FragmentVideoJokeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_joke_title, 1);
        sViewsWithIds.put(R.id.tv_joke_update, 2);
        sViewsWithIds.put(R.id.tv_joke_content, 3);
    }

    /**
     * localFieldCount goes to the superclass unchanged. No call to invalidateAll is made, so
     * hasPendingBindings stays false until one happens.
     */
    public FragmentVideoJokeBindingImpl(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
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
        // Returns true for every variableId and drops the value.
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
