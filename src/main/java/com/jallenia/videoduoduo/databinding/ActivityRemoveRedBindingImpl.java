package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

/**
 * Builds the remove-red screen's binding from a sixteen-slot array. Slots 0 to 3 come from tagged
 * layout containers, and slots 4 to 15 come from the ids in sViewsWithIds. Each of the five item
 * includes is wrapped in an ItemRemoveRedBinding, and those, the ad view and two texts go to the
 * parent. The title bar include is bound and dropped. The remaining methods only keep a
 * pending-rebind flag, because the layout has no variables.
 */
public class ActivityRemoveRedBindingImpl extends ActivityRemoveRedBinding {

    /**
     * The ids start at slot 4 because slots 0 to 3 are the root and three tagged LinearLayouts: 4
     * tagged plus 12 ids gives the length of 16.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.rl_item1, 5);
        sViewsWithIds.put(R.id.rl_item2, 6);
        sViewsWithIds.put(R.id.rl_item3, 7);
        sViewsWithIds.put(R.id.rl_item5, 8);
        sViewsWithIds.put(R.id.rl_item4, 9);
        sViewsWithIds.put(R.id.ll_top, 10);
        sViewsWithIds.put(R.id.tv_gold, 11);
        sViewsWithIds.put(R.id.tv_money, 12);
        sViewsWithIds.put(R.id.tv_count, 13);
        sViewsWithIds.put(R.id.btn_reward, 14);
        sViewsWithIds.put(R.id.ad_view, 15);
    }

    public ActivityRemoveRedBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityRemoveRedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rl_item5 is registered before rl_item4, so it holds slot 8 and rl_item4 holds slot 9;
        // hence rlItem4 reads bindings[9] and rlItem5 reads bindings[8]. An item whose id is not
        // found yields null.
        super(bindingComponent, root
            , (FrameLayout) bindings[15]
            , bindings[5] != null ? ItemRemoveRedBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ItemRemoveRedBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ItemRemoveRedBinding.bind((View) bindings[7]) : null
            , bindings[9] != null ? ItemRemoveRedBinding.bind((View) bindings[9]) : null
            , bindings[8] != null ? ItemRemoveRedBinding.bind((View) bindings[8]) : null
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        TextView btnReward = (TextView) bindings[14];
        LinearLayout llTop = (LinearLayout) bindings[10];
        // The included title bar is bound, but its binding is not kept
        if (bindings[4] != null) {
            // The white title bar include is bound to initialise its views, but no field keeps
            // that binding.
            IncludeTitleBarWhiteBinding.bind((View) bindings[4]);
        }
        TextView tvCount = (TextView) bindings[13];
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        // The root and the three inner LinearLayouts have had their binding tags cleared; this now
        // marks the root with this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Leaves exactly one bit set, and requestRebind then schedules executeBindings to
                // clear it.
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
        // Nothing is stored: the layout has no variables, and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, after which hasPendingBindings returns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
