package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.allen.library.shape.ShapeTextView;
import com.cscc.obtainmoney.R;

/**
 * Builds the reward sign-in binding from a seventeen-slot array. Slot 0 is the root
 * ConstraintLayout, slot 1 is a tagged LinearLayout, and slots 2 to 16 come from ids. The seven
 * sign-item includes become ViewSignItemBinding instances, and the black title bar include is
 * bound but not kept. The buttons, ad view and llSign go to the parent. invalidateAll and
 * executeBindings only set and clear a pending-rebind flag, because the layout declares no
 * variables.
 */
public class ActivityRewardSignBindingImpl extends ActivityRewardSignBinding {

    /**
     * Ids start at slot 2 because slot 0 is the root and slot 1 a tagged LinearLayout; 15 ids up
     * to slot 16 give a length of 17.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.sign_item1, 3);
        sViewsWithIds.put(R.id.sign_item2, 4);
        sViewsWithIds.put(R.id.sign_item3, 5);
        sViewsWithIds.put(R.id.sign_item4, 6);
        sViewsWithIds.put(R.id.sign_item5, 7);
        sViewsWithIds.put(R.id.sign_item6, 8);
        sViewsWithIds.put(R.id.sign_item7, 9);
        sViewsWithIds.put(R.id.cl_money, 10);
        sViewsWithIds.put(R.id.ll_current_gold, 11);
        sViewsWithIds.put(R.id.tv_tip1, 12);
        sViewsWithIds.put(R.id.btn_draw_record, 13);
        sViewsWithIds.put(R.id.ll_sign, 14);
        sViewsWithIds.put(R.id.btn_sign, 15);
        sViewsWithIds.put(R.id.ad_view, 16);
    }

    public ActivityRewardSignBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ActivityRewardSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The llSign argument is bindings[1], the tagged LinearLayout. The ll_sign id maps to slot
        // 14, which is cast to ShapeLinearLayout below. Sign items 1 to 7 come from slots 3 to 9.
        super(bindingComponent, root
            , (FrameLayout) bindings[16]
            , (ShapeTextView) bindings[13]
            , (ShapeLinearLayout) bindings[15]
            , (LinearLayout) bindings[1]
            , bindings[3] != null ? ViewSignItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? ViewSignItemBinding.bind((View) bindings[9]) : null
            );
        ShapeConstraintLayout clMoney = (ShapeConstraintLayout) bindings[10];
        LinearLayout llCurrentGold = (LinearLayout) bindings[11];
        // Slot 14 holds the view with the ll_sign id; casting it to ShapeLinearLayout means the
        // layout must use that type there.
        ShapeLinearLayout llSignLayout = (ShapeLinearLayout) bindings[14];
        // The included title bar is bound, but its binding is not kept
        if (bindings[2] != null) {
            // The title bar's views are bound through IncludeTitleBarBlackBinding, but the
            // returned binding is not stored.
            IncludeTitleBarBlackBinding.bind((View) bindings[2]);
        }
        TextView tvTip1 = (TextView) bindings[12];
        // Clears the binding tag on the slot-1 LinearLayout that mapBindings used to place it,
        // after which the root's tag is cleared as well.
        this.llSign.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding as the root's tag so that the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with one bit; requestRebind then schedules
                // executeBindings.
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
        // The layout has no variables, so nothing is stored, and true is returned regardless of
        // the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, no field change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the entire rebind, and hasPendingBindings reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
