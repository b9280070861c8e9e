/*
 * Binds the "mine" screen layout by looking up 38 views by resource id, placing each at its own
 * index in a 39-entry array, and handing 20 of those views to the superclass constructor. Index 0
 * of that array holds the root ConstraintLayout. The layout binds no variables, so the rebind
 * cycle only moves one dirty flag. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings tests it. Every access to the flag locks on
 * the instance.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    /**
     * Maps each view id to its index in the bindings array. Indices start at 1 because index 0
     * belongs to the root, so the highest index, 38, is why the array size passed below is 39.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.clTitleBar, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.item_setting, 4);
        sViewsWithIds.put(R.id.layout_content, 5);
        sViewsWithIds.put(R.id.ll_login, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.tv_login_info, 8);
        sViewsWithIds.put(R.id.ll_invite, 9);
        sViewsWithIds.put(R.id.tv_invite_code, 10);
        sViewsWithIds.put(R.id.btn_invite, 11);
        sViewsWithIds.put(R.id.cl_reward, 12);
        sViewsWithIds.put(R.id.tv_current_money_tips_must, 13);
        sViewsWithIds.put(R.id.tv_current_gold_tips_must, 14);
        sViewsWithIds.put(R.id.tv_withdraw_must, 15);
        sViewsWithIds.put(R.id.tv_current_gold_must, 16);
        sViewsWithIds.put(R.id.tv_current_money_must, 17);
        sViewsWithIds.put(R.id.cl_treasure, 18);
        sViewsWithIds.put(R.id.tv_treasure, 19);
        sViewsWithIds.put(R.id.btn_record, 20);
        sViewsWithIds.put(R.id.divider1, 21);
        sViewsWithIds.put(R.id.divider2, 22);
        sViewsWithIds.put(R.id.divider3, 23);
        sViewsWithIds.put(R.id.btn_daily, 24);
        sViewsWithIds.put(R.id.btn_sign, 25);
        sViewsWithIds.put(R.id.btn_step, 26);
        sViewsWithIds.put(R.id.tv_text1, 27);
        sViewsWithIds.put(R.id.ad_container, 28);
        sViewsWithIds.put(R.id.items_flow, 29);
        sViewsWithIds.put(R.id.item_contact_us, 30);
        sViewsWithIds.put(R.id.item_feed_back, 31);
        sViewsWithIds.put(R.id.divider4, 32);
        sViewsWithIds.put(R.id.divider5, 33);
        sViewsWithIds.put(R.id.divider6, 34);
        sViewsWithIds.put(R.id.item_user_protocol, 35);
        sViewsWithIds.put(R.id.item_privacy_protocol, 36);
        sViewsWithIds.put(R.id.item_current_version, 37);
        sViewsWithIds.put(R.id.item_support, 38);
    }

    public FragmentMineBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // mapBindings fills an array of 39 entries, placed by the indices in sViewsWithIds. A new
        // id given index 39 or higher also needs this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments must match the superclass parameters. Each cast reads the
        // index from the table: bindings[28] is the ad_container view, cast to FrameLayout.
        // Indices such as 1, 2, 3 and 5 are looked up but never passed on.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding before the first rebind is requested.
        setRootTag(root);
        // When super returned, the field initializer set mDirtyFlags to all ones. This call resets
        // it to 1 and requests a rebind, so a new instance reports pending work until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The read takes the same lock that invalidateAll and executeBindings use to write the
        // flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is in use, and the value 1 stands for the whole layout being dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and the value is dropped, so the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // No variables are bound in this layout; only the dirty flag is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
