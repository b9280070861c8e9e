/*
 * Builds the news screen's binding from an inflated view tree. mapBindings fills a three-slot
 * array: the root in slot 0, the title bar include in slot 1 and the container in slot 2. The
 * title bar slot is turned into an IncludeTitleBarBlackBinding and handed to the abstract parent.
 * Having no variables, the class keeps only a dirty flag: invalidateAll raises it and schedules a
 * rebind, and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

public class ActivityNewsBindingImpl extends ActivityNewsBinding {

    /**
     * title_bar takes slot 1 and fl_container slot 2, which is why mapBindings is given a length
     * of 3 (slot 0 being the root).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.fl_container, 2);
    }

    public ActivityNewsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If mapBindings found no view with the title_bar id, slot 1 is null and the parent
        // receives a null title bar binding.
        super(bindingComponent, root
            , bindings[1] != null ? IncludeTitleBarBlackBinding.bind((View) bindings[1]) : null
            );
        FrameLayout flContainer = (FrameLayout) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so that a later lookup from the view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough, since hasPendingBindings only tests for a non-zero
                // value.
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
            // No bound expressions exist, so executing bindings only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
