/*
 * Resolves the views for ActivityLuckyBinding, with the extra step of binding an included layout
 * by hand. mapBindings fills a 12-slot array. bindLuckView checks that the include holds each
 * required child and wraps it in a LayoutLuckViewBinding, and the remaining slots are cast and
 * passed to the superclass. After construction the dirty flag follows the invalidate, rebind,
 * clear cycle, and no expressions are evaluated.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;
import com.jallenia.videoduoduo.weight.MyTextView;

public class ActivityLuckyBindingImpl extends ActivityLuckyBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the ScrollView root, and slot 1 is a RelativeLayout with no id entry; the ids
        // fill slots 2 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.il_luck_view, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_rule, 4);
        sViewsWithIds.put(R.id.rl_notice, 5);
        sViewsWithIds.put(R.id.tv_luck_people, 6);
        sViewsWithIds.put(R.id.ll_ad_content, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.tv_progress, 9);
        sViewsWithIds.put(R.id.pb_motion_process, 10);
        sViewsWithIds.put(R.id.tv_duihuan, 11);
    }

    public ActivityLuckyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ActivityLuckyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindLuckView is evaluated as an argument before the superclass constructor runs, so a
        // missing child aborts construction before any field is assigned.
        super(bindingComponent, root
            , bindLuckView(bindings[2])
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[10]
            , (ScrollView) bindings[0]
            , (TextView) bindings[11]
            , (MyTextView) bindings[6]
            , (TextView) bindings[9]
            );
        ImageView ivBack = (ImageView) bindings[3];
        LinearLayout llAdContent = (LinearLayout) bindings[7];
        FrameLayout llBottom = (FrameLayout) bindings[8];
        RelativeLayout rlNotice = (RelativeLayout) bindings[5];
        ((RelativeLayout) bindings[1]).setTag(null);
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included luck view, failing on the first required child that is missing.
    private static LayoutLuckViewBinding bindLuckView(Object bound) {
        // A missing include gives a null luckView instead of an exception.
        if (bound == null) {
            return null;
        }
        View luckRoot = (View) bound;
        ImageView ivIconItem8 = ViewBindings.findChildViewById(luckRoot, R.id.iv_icon_item8);
        if (ivIconItem8 == null) {
            throw missingView(luckRoot, R.id.iv_icon_item8);
        }
        RelativeLayout llChoujiang = ViewBindings.findChildViewById(luckRoot, R.id.ll_choujiang);
        if (llChoujiang == null) {
            throw missingView(luckRoot, R.id.ll_choujiang);
        }
        // Each of the eight rows is passed to ItemLuckBinding.bind and the result is discarded.
        // For example, if rl_item3 is absent, rows 0 to 2 have been bound and the exception names
        // rl_item3.
        int[] itemIds = {R.id.rl_item0, R.id.rl_item1, R.id.rl_item2, R.id.rl_item3,
                R.id.rl_item4, R.id.rl_item5, R.id.rl_item6, R.id.rl_item7};
        for (int itemId : itemIds) {
            View item = ViewBindings.findChildViewById(luckRoot, itemId);
            if (item == null) {
                throw missingView(luckRoot, itemId);
            }
            ItemLuckBinding.bind(item);
        }
        RelativeLayout rlItem8 = ViewBindings.findChildViewById(luckRoot, R.id.rl_item8);
        if (rlItem8 == null) {
            throw missingView(luckRoot, R.id.rl_item8);
        }
        TextView tvDesItem8 = ViewBindings.findChildViewById(luckRoot, R.id.tv_des_item8);
        if (tvDesItem8 == null) {
            throw missingView(luckRoot, R.id.tv_des_item8);
        }
        // The include root must be a LinearLayout; otherwise this cast throws ClassCastException
        // even after every child check has passed.
        return new LayoutLuckViewBinding((LinearLayout) luckRoot);
    }

    private static NullPointerException missingView(View luckRoot, int id) {
        // getResourceName gives the full package:type/name form and throws
        // Resources.NotFoundException for an id it cannot resolve. The exception is returned, not
        // thrown, so each call site reads as a throw statement.
        String resourceName = luckRoot.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Although declared last, this is initialized as soon as the superclass constructor returns,
     * before invalidateAll runs. It holds all 64 bits set, equal to -1, only until invalidateAll
     * lowers it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
