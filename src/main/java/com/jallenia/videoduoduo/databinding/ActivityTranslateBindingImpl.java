/*
 * Maps ten id'd views of a layout into an 11-slot array with the root ConstraintLayout in slot 0.
 * It hands the superclass none of them, only a field count of 0. Construction clears the root's
 * tag, sets the root tag and calls invalidateAll. The dirty flag, guarded by synchronized(this),
 * then stays 1 until executeBindings resets it.
 */
package com.jallenia.videoduoduo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class ActivityTranslateBindingImpl extends ActivityTranslateBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_translate_bg, 1);
        sViewsWithIds.put(R.id.cl_top, 2);
        sViewsWithIds.put(R.id.must_back_any, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.ll_input, 5);
        sViewsWithIds.put(R.id.must_input_et, 6);
        sViewsWithIds.put(R.id.must_simplified_any, 7);
        sViewsWithIds.put(R.id.must_traditional_any, 8);
        sViewsWithIds.put(R.id.must_leetspeak_any, 9);
        sViewsWithIds.put(R.id.must_result_tv, 10);
    }

    public ActivityTranslateBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 11 is one more than the highest slot index, 10, used for must_result_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityTranslateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
            // Non-zero covers both the all-ones initial value and the 1 set by invalidateAll.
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
        // No observed fields exist, so any field change is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Resetting to 0 is all a rebind does here; no views receive values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
