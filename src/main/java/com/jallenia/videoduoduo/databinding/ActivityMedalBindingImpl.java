/*
 * Gives the medal screen's layout its view references and the data-binding lifecycle hooks. The
 * constructor has ViewDataBinding.mapBindings walk the inflated tree into a five-slot array,
 * passes the three RecyclerViews to the parent constructor and binds the included title bar. The
 * layout declares no variables, so the remaining methods only track whether a rebind is pending:
 * invalidateAll sets mDirtyFlags and requestRebind schedules executeBindings, which clears the
 * flags again.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cscc.obtainmoney.R;

public class ActivityMedalBindingImpl extends ActivityMedalBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so the four ids take slots
     * 1 to 4, and mapBindings is given a length of 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.rv_today_challenge, 2);
        sViewsWithIds.put(R.id.rv_accumulate, 3);
        sViewsWithIds.put(R.id.rv_new_user, 4);
    }

    public ActivityMedalBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the layout holds under that id, so a different view type there
     * throws ClassCastException while the binding is being built.
     */
    private ActivityMedalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            );
        // The included title bar is bound, but its binding is not kept
        if (bindings[1] != null) {
            IncludeTitleBarBlackBinding.bind((View) bindings[1]);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        // Once the root's binding tag has been cleared, this stores the binding itself as the
        // root's tag so that it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The field initializer starts the flags at all ones; the constructor's call here
                // narrows them to one bit before the first rebind.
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
            // The layout has no expressions to evaluate, so a rebind only clears the flags, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
