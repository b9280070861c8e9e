/*
 * Binding that receives its SwipeRefreshLayout from the caller instead of resolving views from an
 * id table. A single dirty flag drives its rebind cycle: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cscc.obtainmoney.R;

public class FragmentRecommendVideoBindingImpl extends FragmentRecommendVideoBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
    }

    /**
     * This constructor does not tag the root and does not call invalidateAll. mDirtyFlags
     * therefore keeps its default of 0, and hasPendingBindings returns false until invalidateAll
     * is first called.
     */
    public FragmentRecommendVideoBindingImpl(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, refreshLayout);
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
        // Any variableId returns true, and the value is not stored.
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
