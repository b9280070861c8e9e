/*
 * Maps ten id'd views and the root LinearLayout of a layout into an 11-slot array. The ten views
 * are cast to TextView, View or EditText and handed to the superclass. Construction clears the
 * root tag, sets the root tag and calls invalidateAll. The dirty flag then stays 1 until
 * executeBindings resets it, with no view values updated.
 */
package com.jallenia.videoduoduo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class ActivityTeenageLockScreenBindingImpl extends ActivityTeenageLockScreenBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each numbered input has its text view in an even slot and its companion view in the next
        // odd slot, e.g. must_input_2_tv in 4 and must_input_2_any in 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.must_input_et, 1);
        sViewsWithIds.put(R.id.must_input_1_tv, 2);
        sViewsWithIds.put(R.id.must_input_1_any, 3);
        sViewsWithIds.put(R.id.must_input_2_tv, 4);
        sViewsWithIds.put(R.id.must_input_2_any, 5);
        sViewsWithIds.put(R.id.must_input_3_tv, 6);
        sViewsWithIds.put(R.id.must_input_3_any, 7);
        sViewsWithIds.put(R.id.must_input_4_tv, 8);
        sViewsWithIds.put(R.id.must_input_4_any, 9);
        sViewsWithIds.put(R.id.must_desc_tv, 10);
    }

    public ActivityTeenageLockScreenBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityTeenageLockScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments are not in slot order: the description text view in slot 10 comes first. Then
        // each input's companion view comes before its text view (3 then 2, 5 then 4), and the
        // EditText from slot 1 comes last.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
        // Returns true for every variableId without storing the value.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
