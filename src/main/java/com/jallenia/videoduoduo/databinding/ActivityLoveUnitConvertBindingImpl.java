/*
 * Resolves the views of an inflated layout, a FrameLayout, an ImageView and a TextView, into
 * constructor locals, because the base class declares no fields for them. mapBindings fills a
 * 4-slot array from the id table, and the root's tag is replaced by this binding. The dirty flag
 * then follows the invalidate, rebind, clear cycle with no expressions to evaluate.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

public class ActivityLoveUnitConvertBindingImpl extends ActivityLoveUnitConvertBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three ids fill slots 1 to 3, and the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.must_top_any, 1);
        sViewsWithIds.put(R.id.must_back_any, 2);
        sViewsWithIds.put(R.id.must_title_tv, 3);
    }
    /**
     * Holds all bits set until the constructor's invalidateAll runs, which leaves only bit 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoveUnitConvertBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 4 slots: the root plus the three ids. Raise this number whenever an id is added to
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }
    private ActivityLoveUnitConvertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ImageView mustBackAny = (ImageView) bindings[2];
        TextView mustTitleTv = (TextView) bindings[3];
        FrameLayout mustTopAny = (FrameLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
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
