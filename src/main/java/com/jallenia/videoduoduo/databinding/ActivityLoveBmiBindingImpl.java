/*
 * Resolves the views of an inflated layout, two EditText inputs plus several text and layout
 * views, for a base class that exposes none of them. mapBindings fills a 7-slot array, and the
 * constructor casts the slots into locals and binds the top include. The dirty-flag methods then
 * run the usual cycle: invalidate, request a rebind, clear.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

public class ActivityLoveBmiBindingImpl extends ActivityLoveBmiBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The table starts at slot 2. Slot 0 is the root, and slot 1 is read below as the top
        // include but has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.must_height_et, 2);
        sViewsWithIds.put(R.id.must_weight_et, 3);
        sViewsWithIds.put(R.id.must_start_bmi_any, 4);
        sViewsWithIds.put(R.id.ll_bmi_result, 5);
        sViewsWithIds.put(R.id.must_bmi_data_tv, 6);
    }
    public long mDirtyFlags = -1L;

    public ActivityLoveBmiBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 7 slots cover indexes 0 to 6: the root, the include and the five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }
    private ActivityLoveBmiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        LinearLayout llBmiResult = (LinearLayout) bindings[5];
        TextView mustBmiDataTv = (TextView) bindings[6];
        EditText mustHeightEt = (EditText) bindings[2];
        TextView mustStartBmiAny = (TextView) bindings[4];
        EditText mustWeightEt = (EditText) bindings[3];
        // If slot 1 is null, the top bar is simply not bound and no exception is raised.
        Object top = bindings[1];
        if (top != null) {
            LayoutLibTopBinding.bind((View) top);
        }
        ((LinearLayout) bindings[0]).setTag(null);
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
