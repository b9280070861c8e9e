/*
 * Binds the reward settings layout. mapBindings fills a 13-slot array from the inflated tree using
 * the static id table, the private constructor casts slots into the superclass fields, and
 * bindTitleBar turns slot 2 into a title bar binding after checking its children. There are no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear the
 * dirty flag. Construction throws if the title bar lacks a required child.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;

/**
 * 设置
 */
public class ActivitySettingRewardBindingImpl extends ActivitySettingRewardBinding {


    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.ll_app_info, 3);
        sViewsWithIds.put(R.id.iv_icon, 4);
        sViewsWithIds.put(R.id.ll_list, 5);
        sViewsWithIds.put(R.id.tv_channel_must, 6);
        sViewsWithIds.put(R.id.tv_version_must, 7);
        sViewsWithIds.put(R.id.tv_version_code, 8);
        sViewsWithIds.put(R.id.ll_unregister, 9);
        sViewsWithIds.put(R.id.ll_logout, 10);
        sViewsWithIds.put(R.id.extraInfoLayout, 11);
        sViewsWithIds.put(R.id.ll_ad, 12);
    }


    public ActivitySettingRewardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * Slots 3, 4, 5, 11 and 12 are located but not passed on. Slots 0 and 1 are found through
     * layout tags, which is why they are cleared with setTag(null) after lookup.
     */
    private ActivitySettingRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeLinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , bindTitleBar(bindings[2])
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Builds the title bar binding, failing when one of its child views is missing
    private static IncludeTitleBarBlackBgWhiteBinding bindTitleBar(Object titleBar) {
        // An absent title bar is not an error here: the superclass receives null.
        if (titleBar == null) {
            return null;
        }
        View titleBarView = (View) titleBar;
        // missingId is updated before each check, so on failure it names the first absent child.
        // For example, if iv_back and iv_right exist but title_bar_divider does not, the chain
        // stops with missingId set to title_bar_divider.
        int missingId = R.id.iv_back;
        if (ViewBindings.findChildViewById(titleBarView, R.id.iv_back) != null) {
            missingId = R.id.iv_right;
            if (ViewBindings.findChildViewById(titleBarView, R.id.iv_right) != null) {
                missingId = R.id.title_bar_divider;
                if (ViewBindings.findChildViewById(titleBarView, R.id.title_bar_divider) != null) {
                    missingId = R.id.tv_back;
                    if (ViewBindings.findChildViewById(titleBarView, R.id.tv_back) != null) {
                        missingId = R.id.tv_right;
                        if (ViewBindings.findChildViewById(titleBarView, R.id.tv_right) != null) {
                            missingId = R.id.tv_title;
                            if (ViewBindings.findChildViewById(titleBarView, R.id.tv_title) != null) {
                                // The view is cast to ConstraintLayout and wrapped only when all
                                // six children are found; a title bar root of any other type
                                // throws ClassCastException here.
                                return new IncludeTitleBarBlackBgWhiteBinding((ConstraintLayout) titleBarView);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, such as package:id/tv_title, rather than the
        // numeric id.
        String resourceName = titleBarView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
