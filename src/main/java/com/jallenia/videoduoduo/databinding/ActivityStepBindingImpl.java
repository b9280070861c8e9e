/*
 * Turns an inflated step-screen view tree into typed view references and tracks whether a rebind
 * is pending. The public constructor has mapBindings walk the root into a 41-slot array using the
 * static id-to-slot map. The private constructor casts those slots for the superclass, wraps the
 * included step items, clears tags and calls invalidateAll. The dirty flag is shared by
 * invalidateAll, hasPendingBindings and executeBindings, each of which touches it inside
 * synchronized(this). executeBindings only resets the flag, since no view values are bound.
 */
package com.jallenia.videoduoduo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class ActivityStepBindingImpl extends ActivityStepBinding  {

    /**
     * Gives each view id its slot in the array mapBindings fills; the highest slot is 40, hence
     * the array length of 41. Slots 0 to 3 have no entry here, and the constructor reads them as
     * the root and three containers.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.step_item1, 5);
        sViewsWithIds.put(R.id.step_item2, 6);
        sViewsWithIds.put(R.id.step_item3, 7);
        sViewsWithIds.put(R.id.step_item4, 8);
        sViewsWithIds.put(R.id.step_item8, 9);
        sViewsWithIds.put(R.id.step_item7, 10);
        sViewsWithIds.put(R.id.step_item6, 11);
        sViewsWithIds.put(R.id.step_item5, 12);
        sViewsWithIds.put(R.id.tv_steps, 13);
        sViewsWithIds.put(R.id.cl_step, 14);
        sViewsWithIds.put(R.id.tv_p1, 15);
        sViewsWithIds.put(R.id.tv_p2, 16);
        sViewsWithIds.put(R.id.tv_p3, 17);
        sViewsWithIds.put(R.id.tv_p4, 18);
        sViewsWithIds.put(R.id.tv_p5, 19);
        sViewsWithIds.put(R.id.tv_n1, 20);
        sViewsWithIds.put(R.id.tv_n2, 21);
        sViewsWithIds.put(R.id.tv_n3, 22);
        sViewsWithIds.put(R.id.tv_n4, 23);
        sViewsWithIds.put(R.id.tv_n5, 24);
        sViewsWithIds.put(R.id.step_progress, 25);
        sViewsWithIds.put(R.id.tv_t1, 26);
        sViewsWithIds.put(R.id.tv_t2, 27);
        sViewsWithIds.put(R.id.tv_t3, 28);
        sViewsWithIds.put(R.id.tv_t4, 29);
        sViewsWithIds.put(R.id.tv_t5, 30);
        sViewsWithIds.put(R.id.btn_get_gold, 31);
        sViewsWithIds.put(R.id.cl_rule, 32);
        sViewsWithIds.put(R.id.tv_tip1, 33);
        sViewsWithIds.put(R.id.tv_tip2, 34);
        sViewsWithIds.put(R.id.tv_tip3, 35);
        sViewsWithIds.put(R.id.tv_tip4, 36);
        sViewsWithIds.put(R.id.tv_tip5, 37);
        sViewsWithIds.put(R.id.tv_tip6, 38);
        sViewsWithIds.put(R.id.tv_tip7, 39);
        sViewsWithIds.put(R.id.tv_tip8, 40);
    }

    public ActivityStepBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, null, sViewsWithIds));
    }
    private ActivityStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Step items are not in numeric slot order: step_item5 to step_item8 map to slots 12, 11,
        // 10 and 9, so the fifth item argument reads bindings[12]. Each item view that was found
        // gets its own ViewStepItemBinding, and a missing one becomes null.
        super(bindingComponent, root
            , (com.allen.library.shape.ShapeTextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , bindings[5] != null ? ViewStepItemBinding.bind((android.view.View) bindings[5]) : null
            , bindings[6] != null ? ViewStepItemBinding.bind((android.view.View) bindings[6]) : null
            , bindings[7] != null ? ViewStepItemBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? ViewStepItemBinding.bind((android.view.View) bindings[8]) : null
            , bindings[12] != null ? ViewStepItemBinding.bind((android.view.View) bindings[12]) : null
            , bindings[11] != null ? ViewStepItemBinding.bind((android.view.View) bindings[11]) : null
            , bindings[10] != null ? ViewStepItemBinding.bind((android.view.View) bindings[10]) : null
            , bindings[9] != null ? ViewStepItemBinding.bind((android.view.View) bindings[9]) : null
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            );
        // binds the included title bar layout
        if (bindings[4] != null) {
            // Slot 4 is the title_bar view, and it is bound only if mapBindings found it.
            IncludeTitleBarBlackBinding.bind((android.view.View) bindings[4]);
        }
        // The containers in slots 1 to 3, and the root in slot 0, get a null tag after being
        // collected.
        this.clStepContent.setTag(null);
        this.llStepRow1.setTag(null);
        this.llStepRow2.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any non-zero value means pending; 1 replaces the all-ones start value, and
                // executeBindings sets it back to 0.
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
        // Nothing is stored: every variableId and value, null included, gives true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flag is the whole rebind: no view is updated, and hasPendingBindings turns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
