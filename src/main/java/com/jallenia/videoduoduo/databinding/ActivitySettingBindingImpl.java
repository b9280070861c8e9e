/*
 * Binds the settings screen layout. A static table maps layout view ids to slots of an array that
 * mapBindings fills from the inflated tree, and the private constructor hands those slots by index
 * to the superclass fields. The layout has no variables or expressions, so the dirty flag only
 * records that a rebind was requested, and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.cscc.obtainmoney.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {


    /**
     * Slots 0 and 1 have no entry here, so mapBindings finds the root ScrollView and the
     * LinearLayoutCompat through their layout tags. The array size of 14 covers slots 0 to 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_app_info, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.tv_app_version, 5);
        sViewsWithIds.put(R.id.ll_list, 6);
        sViewsWithIds.put(R.id.ll_feedback, 7);
        sViewsWithIds.put(R.id.ll_protocol, 8);
        sViewsWithIds.put(R.id.ll_policy, 9);
        sViewsWithIds.put(R.id.switch_push_button, 10);
        sViewsWithIds.put(R.id.ll_unregister, 11);
        sViewsWithIds.put(R.id.ll_logout, 12);
        sViewsWithIds.put(R.id.ll_ad, 13);
    }


    public ActivitySettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order; for example, slot 13 (ll_ad) is the first view
        // argument. The included title bar in slot 2 is wrapped in its own binding only when it
        // was found; otherwise null is passed.
        super(bindingComponent, root
            , (FrameLayout) bindings[13]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (Switch) bindings[10]
            , bindings[2] != null ? IncludeTitleBarBlackBinding.bind((View) bindings[2]) : null
            , (TextView) bindings[5]
            );
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs from the constructor after the all-ones field initializer, so the flag is 1 when the
     * first rebind is requested.
     */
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
