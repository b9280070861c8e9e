/*
 * Adds dirty-flag bookkeeping for a binding with no variables to FragmentGuaGuaBinding. Its
 * constructor takes views that are already found and passes them straight to the parent.
 * invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it, each under the object's lock.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cscc.obtainmoney.R;
import com.youth.banner.Banner;

public class FragmentGuaGuaBindingImpl extends FragmentGuaGuaBinding {

    /**
     * Maps ten view ids to slots 1 to 10; for example, R.id.rv_cards maps to 9.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_top, 1);
        sViewsWithIds.put(R.id.iv_top_bg, 2);
        sViewsWithIds.put(R.id.tv_money, 3);
        sViewsWithIds.put(R.id.tv_txt_gold, 4);
        sViewsWithIds.put(R.id.tv_gold, 5);
        sViewsWithIds.put(R.id.tv_withdraw, 6);
        sViewsWithIds.put(R.id.fl_users, 7);
        sViewsWithIds.put(R.id.usersBanner, 8);
        sViewsWithIds.put(R.id.rv_cards, 9);
        sViewsWithIds.put(R.id.ll_mask, 10);
    }

    /**
     * Nothing is mapped or cast here, and invalidateAll is not called, so a new instance has no
     * pending bindings until someone invalidates it.
     */
    public FragmentGuaGuaBindingImpl(Object bindingComponent, View root, FrameLayout frameLayout,
            RecyclerView recyclerView, TextView firstTextView, TextView secondTextView,
            TextView thirdTextView, Banner banner) {
        super(bindingComponent, root, frameLayout, recyclerView, firstTextView, secondTextView,
                thirdTextView, banner);
    }

    @Override
    public final void invalidateAll() {
        // All flag access holds this lock, so this write and the reset in executeBindings cannot
        // interleave.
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Accepts every variable id and keeps no value.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind when a field changes.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all a rebind does; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
