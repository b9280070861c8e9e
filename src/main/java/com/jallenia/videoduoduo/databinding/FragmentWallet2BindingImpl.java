/*
 * Concrete data-binding class that passes its views and binding component straight to the parent
 * constructor and tracks pending work with one dirty flag. invalidateAll raises the flag and asks
 * for a rebind, executeBindings lowers it, and hasPendingBindings reads it. No variables or
 * observed fields are handled.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentWallet2BindingImpl extends FragmentWallet2Binding  {

    /**
     * Maps eight layout ids to the indexes 1 through 8, filled once when the class loads.
     */
    @Nullable
    public static final  SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_app_version, 2);
        sViewsWithIds.put(R.id.ll_list, 3);
        sViewsWithIds.put(R.id.ll_feedback, 4);
        sViewsWithIds.put(R.id.ll_protocol, 5);
        sViewsWithIds.put(R.id.ll_policy, 6);
        sViewsWithIds.put(R.id.switch_push_button, 7);
        sViewsWithIds.put(R.id.ll_logout, 8);
    }


    public FragmentWallet2BindingImpl(Object bindingComponent, View root, LinearLayout llFeedback,
    LinearLayout llList, LinearLayout llLogout, Switch switchPushButton,
    TextView tvAppVersion) {
        super(bindingComponent, root, llFeedback, llList, llLogout, switchPushButton, tvAppVersion
);
    }
    @Override
    public final void executeBindings() {
        // The flag is read and written under this same lock in hasPendingBindings and
        // invalidateAll, so a clear here cannot interleave with a concurrent set.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending; in this class it only ever holds 0 or 1.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // The flag is raised before requestRebind, so a rebind started by that call already sees
        // pending work.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is declined.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    public  long dirtyFlags;
}
