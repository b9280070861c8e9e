package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.cscc.obtainmoney.R;

/**
 * Builds the reward-centre binding from an eighteen-slot array produced by mapBindings. Slots 0 to
 * 2 are tagged containers and slots 3 to 17 come from ids. The seven sign-item includes and the
 * title bar include are each wrapped in their own binding class, then passed with the button,
 * floating texts and state text to the parent. The dirty-flag methods only record whether a rebind
 * is pending, since the layout binds no data.
 */
public class ActivityRewardCenterBindingImpl extends ActivityRewardCenterBinding {

    /**
     * Ids begin at slot 3 after the root and two tagged LinearLayoutCompat containers, and the
     * last id takes slot 17, giving the array length of 18.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.sign_item1, 4);
        sViewsWithIds.put(R.id.sign_item2, 5);
        sViewsWithIds.put(R.id.sign_item3, 6);
        sViewsWithIds.put(R.id.sign_item4, 7);
        sViewsWithIds.put(R.id.sign_item5, 8);
        sViewsWithIds.put(R.id.sign_item6, 9);
        sViewsWithIds.put(R.id.sign_item7, 10);
        sViewsWithIds.put(R.id.ll_content1, 11);
        sViewsWithIds.put(R.id.tv_sign_in_state, 12);
        sViewsWithIds.put(R.id.ll_sign_in, 13);
        sViewsWithIds.put(R.id.but_watch_bmi, 14);
        sViewsWithIds.put(R.id.tv_float_a, 15);
        sViewsWithIds.put(R.id.tv_float_b, 16);
        sViewsWithIds.put(R.id.tv_float_c, 17);
    }

    public ActivityRewardCenterBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private ActivityRewardCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sign_item1 to sign_item7 hold slots 4 to 10 in order, so each slot becomes the matching
        // signItem binding; any include missing from the tree gives null instead of a binding.
        super(bindingComponent, root
            , (ShapeLinearLayout) bindings[14]
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? ViewSignItemBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? ViewSignItemBinding.bind((View) bindings[10]) : null
            , bindings[3] != null ? IncludeTitleBarBlackBinding.bind((View) bindings[3]) : null
            , (ShapeTextView) bindings[15]
            , (ShapeTextView) bindings[16]
            , (ShapeTextView) bindings[17]
            , (TextView) bindings[12]
            );
        LinearLayout llContent1 = (LinearLayout) bindings[11];
        LinearLayout llSignIn = (LinearLayout) bindings[13];
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        ((LinearLayoutCompat) bindings[2]).setTag(null);
        // The root LinearLayout and both LinearLayoutCompat containers have had their binding tags
        // cleared; the root now carries this binding as its tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single set bit makes hasPendingBindings return true until executeBindings
                // runs.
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
        // No layout variables exist, so nothing is stored and the method returns true for every
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The only rebind work is resetting the flags, because no view property is bound to an
        // expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
