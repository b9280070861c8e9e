/*
 * Binding that takes its six views from the caller and forwards them to the superclass in order.
 * It keeps an eight-entry id table and a single dirty flag. invalidateAll sets the flag to 1 and
 * requests a rebind, executeBindings clears it, and hasPendingBindings tests it, all under the
 * instance lock.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentUtilBindingImpl extends FragmentUtilBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices run from 1 to 8. Ids at indices 6 and 8 have no matching parameter in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.state_top, 1);
        sViewsWithIds.put(R.id.but_util_1, 2);
        sViewsWithIds.put(R.id.but_util_2, 3);
        sViewsWithIds.put(R.id.but_util_3, 4);
        sViewsWithIds.put(R.id.but_util_4, 5);
        sViewsWithIds.put(R.id.ll_util_jest, 6);
        sViewsWithIds.put(R.id.ll_util_ad, 7);
        sViewsWithIds.put(R.id.ll_util_wisdom, 8);
    }

    /**
     * Swapping any two FrameLayout arguments still compiles, so the order must match
     * FragmentUtilBinding. The constructor does not call invalidateAll, so the flag starts at 0.
     */
    public FragmentUtilBindingImpl(Object bindingComponent, View root, FrameLayout butUtil1, FrameLayout butUtil2,
            FrameLayout butUtil3, FrameLayout butUtil4, FrameLayout llUtilAd, View stateTop) {
        super(bindingComponent, root, butUtil1, butUtil2, butUtil3, butUtil4, llUtilAd, stateTop);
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
        // Reports success for any variableId without storing the value.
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
