/*
 * Concrete binding for the draw-record layout. mapBindings fills a 14-slot array from a table
 * whose slots run from 2 to 13. Slot 0 is the root ConstraintLayout, and slot 1 is a
 * ShapeConstraintLayout that is not in the ID table, so it is reached by its tag. Chosen slots are
 * cast and passed to the superclass, the empty-state view is wrapped in its own binding, and the
 * title bar is bound but not kept. The dirty flag follows the same cycle as the other bindings
 * here: invalidateAll sets it and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.shape.ShapeConstraintLayout;
import com.cscc.obtainmoney.R;

public class ActivityDrawRecordBindingImpl extends ActivityDrawRecordBinding  {

    /**
     * Starts at slot 2 because slots 0 and 1 go to the two tagged views cleared in the
     * constructor. The top slot, 13, sets the array size of 14.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.cl_money, 4);
        sViewsWithIds.put(R.id.ll_current_gold, 5);
        sViewsWithIds.put(R.id.tv_current_gold, 6);
        sViewsWithIds.put(R.id.tv_tip1, 7);
        sViewsWithIds.put(R.id.line_center, 8);
        sViewsWithIds.put(R.id.tv_withdrawal, 9);
        sViewsWithIds.put(R.id.tv_get, 10);
        sViewsWithIds.put(R.id.tv_tip2, 11);
        sViewsWithIds.put(R.id.btn_reward_record, 12);
        sViewsWithIds.put(R.id.recycler_view, 13);
    }


    public long mDirtyFlags = -1L;

    public ActivityDrawRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityDrawRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: btn_reward_record is slot 12, recycler_view 13, tv_current_gold 6, tv_get 10 and
        // tv_withdrawal 9. empty_view at slot 3 is wrapped by LayoutEmptyBinding.bind, or null is
        // passed when that view was not found.
        super(bindingComponent, root, (TextView) bindings[12],
                bindings[3] != null ? LayoutEmptyBinding.bind((View) bindings[3]) : null,
                (RecyclerView) bindings[13], (TextView) bindings[6], (TextView) bindings[10],
                (TextView) bindings[9]);
        // Bind the included title bar layout
        if (bindings[2] != null) {
            IncludeTitleBarWhiteBinding.bind((View) bindings[2]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ShapeConstraintLayout) bindings[1]).setTag(null);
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
