/*
 * Concrete binding for the gold-record layout, built like the draw-record one but with an ad row
 * added. mapBindings fills a 15-slot array from IDs at slots 2 to 14, with slot 0 the root
 * ConstraintLayout and slot 1 a ShapeConstraintLayout reached by its tag. The constructor wraps
 * the empty-state view in LayoutEmptyBinding and passes it, the RecyclerView and three TextViews
 * to the superclass. It then binds the white title bar without keeping it and marks the binding
 * dirty.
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

public class ActivityGoldRecordBindingImpl extends ActivityGoldRecordBinding  {

    /**
     * ll_ad and ad_view take slots 4 and 5, which puts every later view one or two slots above its
     * place in the draw-record table. The top slot, 14, sets the array size of 15.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.ll_ad, 4);
        sViewsWithIds.put(R.id.ad_view, 5);
        sViewsWithIds.put(R.id.cl_money, 6);
        sViewsWithIds.put(R.id.ll_current_gold, 7);
        sViewsWithIds.put(R.id.tv_current_gold, 8);
        sViewsWithIds.put(R.id.tv_tip1, 9);
        sViewsWithIds.put(R.id.line_center, 10);
        sViewsWithIds.put(R.id.tv_withdrawal, 11);
        sViewsWithIds.put(R.id.tv_get, 12);
        sViewsWithIds.put(R.id.tv_tip2, 13);
        sViewsWithIds.put(R.id.recycler_view, 14);
    }


    public long mDirtyFlags = -1L;

    public ActivityGoldRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ActivityGoldRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in this order: the empty view from slot 3 (null if not found), recycler_view 14,
        // tv_current_gold 8, tv_get 12 and tv_withdrawal 11. The ad views in slots 4 and 5 are
        // located but not passed on.
        super(bindingComponent, root,
                bindings[3] != null ? LayoutEmptyBinding.bind((View) bindings[3]) : null,
                (RecyclerView) bindings[14], (TextView) bindings[8], (TextView) bindings[12],
                (TextView) bindings[11]);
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
