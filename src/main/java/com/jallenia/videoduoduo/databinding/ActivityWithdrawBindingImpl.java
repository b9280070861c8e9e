/*
 * Binds the withdraw layout by mapping its view tree into 31 slots and passing typed values up to
 * the base class. These are the ad container, six withdraw item bindings, a plain view, an
 * animation view, a marquee text, a frame and four text views. The public constructor builds the
 * slot array and chains to the private one, so those values can be computed inside the super call.
 * The remaining id views are only cast, tags are cleared on the kept layouts, and the included
 * white title bar is bound when present. Dirty tracking then works as in the other bindings here.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;
import com.jallenia.videoduoduo.weight.MarqueeTextView;
import com.google.android.material.imageview.ShapeableImageView;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 5 to 30 come from this id table. Slots 0 to 4 have no entry here; of these, slot 0
        // becomes the root, 1 a FrameLayout, 2 and 3 LinearLayouts, and 4 the title bar include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item1, 5);
        sViewsWithIds.put(R.id.item2, 6);
        sViewsWithIds.put(R.id.item3, 7);
        sViewsWithIds.put(R.id.item4, 8);
        sViewsWithIds.put(R.id.item5, 9);
        sViewsWithIds.put(R.id.item6, 10);
        sViewsWithIds.put(R.id.mtv_users, 11);
        sViewsWithIds.put(R.id.cl_a, 12);
        sViewsWithIds.put(R.id.iv_top_bg, 13);
        sViewsWithIds.put(R.id.tv1, 14);
        sViewsWithIds.put(R.id.btn_draw_record, 15);
        sViewsWithIds.put(R.id.ll_income, 16);
        sViewsWithIds.put(R.id.tv_total_point, 17);
        sViewsWithIds.put(R.id.tv_total_income, 18);
        sViewsWithIds.put(R.id.tv_gold_withdraw_txt, 19);
        sViewsWithIds.put(R.id.space, 20);
        sViewsWithIds.put(R.id.sl_a, 21);
        sViewsWithIds.put(R.id.tv_rule, 22);
        sViewsWithIds.put(R.id.item1_lin, 23);
        sViewsWithIds.put(R.id.ll_draw_way, 24);
        sViewsWithIds.put(R.id.wechat_withdraw, 25);
        sViewsWithIds.put(R.id.wechat_withdraw_icon, 26);
        sViewsWithIds.put(R.id.fl_withdraw, 27);
        sViewsWithIds.put(R.id.tv_withdraw, 28);
        sViewsWithIds.put(R.id.lav_reward, 29);
        sViewsWithIds.put(R.id.ad_view, 30);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;

    public ActivityWithdrawBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 31 slots cover indices 0 to 30, one more than the largest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private ActivityWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each item slot from 5 to 10 is wrapped in its own ViewWithdrawItemBinding, or passed as
        // null if that slot is empty. Slot 23 goes up as a plain View, not a binding.
        super(bindingComponent, root, 
            (FrameLayout) bindings[30],
            bindings[5] != null ? ViewWithdrawItemBinding.bind((View) bindings[5]) : null,
            (View) bindings[23],
            bindings[6] != null ? ViewWithdrawItemBinding.bind((View) bindings[6]) : null,
            bindings[7] != null ? ViewWithdrawItemBinding.bind((View) bindings[7]) : null,
            bindings[8] != null ? ViewWithdrawItemBinding.bind((View) bindings[8]) : null,
            bindings[9] != null ? ViewWithdrawItemBinding.bind((View) bindings[9]) : null,
            bindings[10] != null ? ViewWithdrawItemBinding.bind((View) bindings[10]) : null,
            (LottieAnimationView) bindings[29], (MarqueeTextView) bindings[11], (FrameLayout) bindings[1], (TextView) bindings[22], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[28]);
        // The remaining views with ids are only type-checked; no reference to them is kept
        TextView btnDrawRecord = (TextView) bindings[15];
        // Every cast here still runs, so a view of the wrong type under one of these ids fails
        // construction with ClassCastException.
        ShapeConstraintLayout clA = (ShapeConstraintLayout) bindings[12];
        FrameLayout flWithdraw = (FrameLayout) bindings[27];
        ShapeableImageView ivTopBg = (ShapeableImageView) bindings[13];
        ShapeLinearLayout llDrawWay = (ShapeLinearLayout) bindings[24];
        LinearLayout llIncome = (LinearLayout) bindings[16];
        ShapeLinearLayout slA = (ShapeLinearLayout) bindings[21];
        Space space = (Space) bindings[20];
        TextView tv1 = (TextView) bindings[14];
        TextView tvGoldWithdrawTxt = (TextView) bindings[19];
        LinearLayout wechatWithdraw = (LinearLayout) bindings[25];
        ImageView wechatWithdrawIcon = (ImageView) bindings[26];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags that mapBindings relied on are cleared once these views are captured.
        this.mboundView0.setTag(null);
        if (bindings[4] != null) {
            // The title bar is bound only when slot 4 was filled, and the resulting binding is not
            // kept.
            IncludeTitleBarWhiteBinding.bind((View) bindings[4]);
        }
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // frameLayout is declared in the base class, not here; its tag is cleared the same way.
        frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout binds no variables. Any non-zero value
                // makes hasPendingBindings true.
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
        // Every variable id is reported as accepted, though nothing is stored or bound.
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
