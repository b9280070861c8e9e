/*
 * Fills a 13-slot array from a layout through the id map, with the root LinearLayout in slot 0,
 * and casts twelve slots into the superclass's fields. Construction ends with setRootTag and
 * invalidateAll, leaving the dirty flag at 1. executeBindings only sets it back to 0, so
 * hasPendingBindings turns false without any view being changed.
 */
package com.jallenia.videoduoduo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class ActivityTeenagePasswordBindingImpl extends ActivityTeenagePasswordBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots run back, title, description and EditText, then each input's text view and
        // companion view in turn (must_input_1_tv in 5, must_input_1_any in 6).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.must_back_any, 1);
        sViewsWithIds.put(R.id.must_title_tv, 2);
        sViewsWithIds.put(R.id.must_desc_tv, 3);
        sViewsWithIds.put(R.id.must_input_et, 4);
        sViewsWithIds.put(R.id.must_input_1_tv, 5);
        sViewsWithIds.put(R.id.must_input_1_any, 6);
        sViewsWithIds.put(R.id.must_input_2_tv, 7);
        sViewsWithIds.put(R.id.must_input_2_any, 8);
        sViewsWithIds.put(R.id.must_input_3_tv, 9);
        sViewsWithIds.put(R.id.must_input_3_any, 10);
        sViewsWithIds.put(R.id.must_input_4_tv, 11);
        sViewsWithIds.put(R.id.must_input_4_any, 12);
    }

    public ActivityTeenagePasswordBindingImpl(@NonNull android.view.View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityTeenagePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass takes its views alphabetically, so the slots arrive shuffled. The
        // description comes from 3, and the input 1 view from 6 comes before its text from 5. The
        // EditText comes from 4, and the title from 2 is last.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[2]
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
        // Returns true for any variableId and keeps no reference to the value.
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
