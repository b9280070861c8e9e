/*
 * Concrete binding for the draw layout. mapBindings fills a nine-slot array from the eight-entry
 * ID table, and slots 8, 7, 6 and 4 become the superclass's FrameLayout, ShapeLinearLayout and two
 * TextViews. Slot 1 is bound as a white title bar and slot 0 is the root. There are no variables,
 * so invalidateAll only sets the dirty flag and executeBindings only clears it, without touching
 * views.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;

public class ActivityDrawBindingImpl extends ActivityDrawBinding  {

    /**
     * Slots run from 1 to 8, and the highest, 8 for ad_view, is why the array size below is 9.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_money, 2);
        sViewsWithIds.put(R.id.ll_current_gold, 3);
        sViewsWithIds.put(R.id.tv_current_gold, 4);
        sViewsWithIds.put(R.id.tv_tip1, 5);
        sViewsWithIds.put(R.id.btn_draw_record, 6);
        sViewsWithIds.put(R.id.btn_draw, 7);
        sViewsWithIds.put(R.id.ad_view, 8);
    }


    public long mDirtyFlags = -1L;

    public ActivityDrawBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityDrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the table: ad_view 8, btn_draw 7, btn_draw_record 6,
        // tv_current_gold 4. Slots 2, 3 and 5 are found but not kept.
        super(bindingComponent, root, (FrameLayout) bindings[8], (ShapeLinearLayout) bindings[7],
                (TextView) bindings[6], (TextView) bindings[4]);
        // Bind the included title bar layout
        if (bindings[1] != null) {
            // The title bar binding is created and not stored, since the superclass has no field
            // for it. When the view is absent, slot 1 stays null and no bind happens.
            IncludeTitleBarWhiteBinding.bind((View) bindings[1]);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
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
