/*
 * Binds a RelativeLayout-rooted layout holding one id view, a text view in slot 1, which is cast
 * but not kept. The constructor maps two slots, clears the root tag, registers itself on the root
 * and calls invalidateAll, so a rebind is queued. executeBindings then only clears the dirty flag,
 * because nothing is bound.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cscc.obtainmoney.R;

public class ActivityWxBindingImpl extends ActivityWxBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityWxBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0
        );
        // Two slots: 0 for the root and 1 for the id view. A view of another type in slot 1 fails
        // the cast with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        // The view with an id is only type-checked; no reference to it is kept
        TextView tvText = (TextView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // The flag is read under the same lock that its writers hold, so a concurrent
            // invalidateAll or executeBindings is never seen half done.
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
