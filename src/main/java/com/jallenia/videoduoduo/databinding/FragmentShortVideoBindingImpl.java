/*
 * Binds the short-video layout by resolving 21 views by id into a 22-entry array and passing 16 of
 * them to the superclass. Index 0 holds the root ConstraintLayout. Apart from the id table and the
 * size of the array, the rebind cycle works the same way as in the other bindings here.
 * invalidateAll sets a dirty flag to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it, all under the instance lock.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentShortVideoBindingImpl extends FragmentShortVideoBinding  {

    /**
     * The indices run from 1 to 21, with index 0 left for the root. An added id must take the next
     * free index, 22, and the array size below must grow with it.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.iv_withdraw_bg, 2);
        sViewsWithIds.put(R.id.iv_withdraw, 3);
        sViewsWithIds.put(R.id.tv_gold, 4);
        sViewsWithIds.put(R.id.iv_withdraw_btn, 5);
        sViewsWithIds.put(R.id.iv_sign, 6);
        sViewsWithIds.put(R.id.tv_progress_tip, 7);
        sViewsWithIds.put(R.id.iv_card_red, 8);
        sViewsWithIds.put(R.id.iv_guagua_card, 9);
        sViewsWithIds.put(R.id.ll_video_package, 10);
        sViewsWithIds.put(R.id.tv_progress_gold, 11);
        sViewsWithIds.put(R.id.fl_progress, 12);
        sViewsWithIds.put(R.id.progressView, 13);
        sViewsWithIds.put(R.id.lav_open_package, 14);
        sViewsWithIds.put(R.id.tv_progress_num, 15);
        sViewsWithIds.put(R.id.ll_novel, 16);
        sViewsWithIds.put(R.id.tv_novel, 17);
        sViewsWithIds.put(R.id.fl_float_countdown_free, 18);
        sViewsWithIds.put(R.id.iv_play_free, 19);
        sViewsWithIds.put(R.id.tv_float_countdown_free, 20);
        sViewsWithIds.put(R.id.group_gold, 21);
    }

    public FragmentShortVideoBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The size 22 is the highest index in sViewsWithIds plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private FragmentShortVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the table order. For example,
        // bindings[13] is progressView, cast to CircleProgressView. Indices 16 and 18 to 21 are
        // resolved but not passed on.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.allen.library.shape.ShapeLinearLayout) bindings[2]
            , (com.allen.library.shape.ShapeTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.jallenia.videoduoduo.weight.circleprogress.CircleProgressView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding before the first rebind is requested.
        setRootTag(root);
        // The field initializer has just set the flag to all ones. This call resets it to 1 and
        // queues the first rebind.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locks the same monitor that guards the writes in invalidateAll and executeBindings.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and ignores the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Without registered observables, no field change can mark this binding dirty.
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
