/*
 * Resolves the views of an inflated layout into the typed fields of ActivityGuaGuaDetailBinding.
 * The static id table tells mapBindings which array slot each view goes in, and the constructor
 * hands those slots to the superclass in its parameter order. The layout has no variables or
 * observable fields, so the binding cycle only tracks a dirty flag: invalidateAll marks it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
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
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cscc.obtainmoney.R;
import com.jallenia.videoduoduo.weight.GuaGuaView;

public class ActivityGuaGuaDetailBindingImpl extends ActivityGuaGuaDetailBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so
     * numbering starts at 1, and every slot must stay below the array size of 23 passed in the
     * public constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_intro, 3);
        sViewsWithIds.put(R.id.tv_prize, 4);
        sViewsWithIds.put(R.id.ll_big, 5);
        sViewsWithIds.put(R.id.iv_props1, 6);
        sViewsWithIds.put(R.id.iv_props2, 7);
        sViewsWithIds.put(R.id.iv_props3, 8);
        sViewsWithIds.put(R.id.iv_props4, 9);
        sViewsWithIds.put(R.id.iv_props5, 10);
        sViewsWithIds.put(R.id.iv_props6, 11);
        sViewsWithIds.put(R.id.guagua_big, 12);
        sViewsWithIds.put(R.id.fl_small, 13);
        sViewsWithIds.put(R.id.tv_small_prize, 14);
        sViewsWithIds.put(R.id.guagua_small, 15);
        sViewsWithIds.put(R.id.ad_view, 16);
        sViewsWithIds.put(R.id.tv_money, 17);
        sViewsWithIds.put(R.id.tv_gold, 18);
        sViewsWithIds.put(R.id.lav_guagua_auto, 19);
        sViewsWithIds.put(R.id.ll_guide, 20);
        sViewsWithIds.put(R.id.lav_guide1, 21);
        sViewsWithIds.put(R.id.lav_guide2, 22);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityGuaGuaDetailBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 23 is the slot count: the root plus the 22 ids in sViewsWithIds, indexes 0 through 22.
        // Adding an id to the table means raising this number too.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds));
    }
    private ActivityGuaGuaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow the superclass constructor's order, not slot order. For example,
        // slot 16 goes first as a FrameLayout; a cast that no longer matches the layout fails with
        // ClassCastException at inflation.
        super(bindingComponent, root
            , (FrameLayout) bindings[16]
            , (GuaGuaView) bindings[12]
            , (GuaGuaView) bindings[15]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LottieAnimationView) bindings[19]
            , (LottieAnimationView) bindings[21]
            , (LottieAnimationView) bindings[22]
            , (LinearLayout) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            );
        FrameLayout flSmall = (FrameLayout) bindings[13];
        LinearLayout llBig = (LinearLayout) bindings[5];
        FrameLayout titleBar = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so the first pending pass runs
        // after construction.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to evaluate, so executing the bindings only resets the dirty
        // state to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
