/*
 * Binds the sign-in record screen. mapBindings fills a 12-slot array using the static id table,
 * and the private constructor passes five of those views to the superclass: the empty view, the
 * list and three text views. The title bar in slot 1 is bound through IncludeTitleBarBlackBinding
 * only when present. The dirty flag works as in the other bindings here, and executeBindings just
 * clears it.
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

import com.cscc.obtainmoney.R;

/**
 * 签到记录
 */
public class ActivitySignRecordBindingImpl extends ActivitySignRecordBinding {


    /**
     * Slot 0 has no entry because the root ConstraintLayout is found through its layout tag, which
     * the constructor then clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_money, 2);
        sViewsWithIds.put(R.id.line_center, 3);
        sViewsWithIds.put(R.id.tv_day, 4);
        sViewsWithIds.put(R.id.tv_get, 5);
        sViewsWithIds.put(R.id.tv_withdrawal, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.image_empty, 9);
        sViewsWithIds.put(R.id.empty_title, 10);
        sViewsWithIds.put(R.id.tv_tip2, 11);
    }


    public ActivitySignRecordBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivitySignRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 6, 9 and 10 are located but not handed to the superclass, so the binding
        // exposes no field for them.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            );
        // the title bar is bound but its binding is not kept
        if (bindings[1] != null) {
            IncludeTitleBarBlackBinding.bind((View) bindings[1]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules a rebind, which executeBindings answers by
        // clearing the flag.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
