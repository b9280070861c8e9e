/*
 * Binding that takes its ViewPager2 from the caller and keeps a one-entry id table and a dirty
 * flag. invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it to 0,
 * and hasPendingBindings returns whether it is nonzero.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.cscc.obtainmoney.R;

public class FragmentTiktokBindingImpl extends FragmentTiktokBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp2, 1);
    }

    /**
     * The root is not tagged and invalidateAll is not called, so until the first invalidateAll,
     * hasPendingBindings returns false.
     */
    public FragmentTiktokBindingImpl(Object bindingComponent, View root, ViewPager2 viewPager) {
        super(bindingComponent, root, viewPager);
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
        // The result is true for any variableId, and the value is dropped.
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
