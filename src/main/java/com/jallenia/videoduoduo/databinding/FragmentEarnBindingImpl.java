/*
 * Holds a layout's views for the androidx data binding library, with no variables or expressions.
 * The public constructor has mapBindings walk the view tree into a 24-slot array, using
 * sViewsWithIds to place views by id. The private constructor then casts the slots and hands them
 * to FragmentEarnBinding. mDirtyFlags is the only state, always touched under the object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import com.cscc.obtainmoney.R;

public class FragmentEarnBindingImpl extends FragmentEarnBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. For example, R.id.ad_view
     * maps to 20, so bindings[20] becomes the FrameLayout argument. Slots 0 and 1 are not listed;
     * mapBindings finds those views by their binding tags.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sign_item1, 2);
        sViewsWithIds.put(R.id.sign_item2, 3);
        sViewsWithIds.put(R.id.sign_item3, 4);
        sViewsWithIds.put(R.id.sign_item4, 5);
        sViewsWithIds.put(R.id.sign_item5, 6);
        sViewsWithIds.put(R.id.sign_item6, 7);
        sViewsWithIds.put(R.id.sign_item7, 8);
        sViewsWithIds.put(R.id.iv_top_bg, 9);
        sViewsWithIds.put(R.id.wallet_state, 10);
        sViewsWithIds.put(R.id.cl_top, 11);
        sViewsWithIds.put(R.id.ll_gold, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        sViewsWithIds.put(R.id.tv_gold, 14);
        sViewsWithIds.put(R.id.tv_float_a, 15);
        sViewsWithIds.put(R.id.tv_float_b, 16);
        sViewsWithIds.put(R.id.tv_float_c, 17);
        sViewsWithIds.put(R.id.ll_content1, 18);
        sViewsWithIds.put(R.id.tv_sign_in_state, 19);
        sViewsWithIds.put(R.id.ad_view, 20);
        sViewsWithIds.put(R.id.cl_task, 21);
        sViewsWithIds.put(R.id.tv_task_title, 22);
        sViewsWithIds.put(R.id.rv_task, 23);
    }

    public FragmentEarnBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 24 is one past the highest index, 23, in sViewsWithIds. The null argument declares no
        // include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    // Receives the views found under root, indexed as in sViewsWithIds.
    private FragmentEarnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not by index order. Each sign item in slots 2 to 8 is wrapped
        // in its own ViewSignItemBinding only when a view was found there, so a missing one leaves
        // that field null instead of failing inside bind. A cast throws ClassCastException if a
        // view has another type.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , bindings[2] != null ? ViewSignItemBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? ViewSignItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[10]
            );
        // Slot 1 (llSign) and slot 0, the root scroll view, were located through their binding
        // tags, and both tags are cleared once the array is built.
        this.llSign.setTag(null);
        final androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        scrollView.setTag(null);
        // Tags the root view with this binding, so a later lookup on that view returns this
        // object.
        setRootTag(root);
        // The field initializer set mDirtyFlags to all ones when super returned. This call lowers
        // it to 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Flag reads and writes all hold this lock, so a set here cannot interleave with the reset
        // in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings instead of running it on
        // this call.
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
            // Reports any variable id as accepted but stores nothing, so setting a variable never
            // changes a view.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so an observed change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole rebind; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
