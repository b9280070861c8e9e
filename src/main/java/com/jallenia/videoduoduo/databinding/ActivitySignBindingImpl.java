/*
 * Holds the sign-in screen binding, but it neither inflates nor maps views itself. Its constructor
 * receives all 30 views already resolved and forwards them in the same order to the superclass. It
 * adds only the dirty-flag overrides. Because mDirtyFlags starts at 0 and the constructor never
 * calls invalidateAll, hasPendingBindings reports false until a caller invalidates the binding.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeButton;
import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;

/**
 * 签到
 */
public class ActivitySignBindingImpl extends ActivitySignBinding {


    /**
     * The table assigns 32 view ids to slots 3 through 34. The ids for line1 and line3 come from
     * com.kwad.sdk.R rather than the app's own R class, so those two entries take that library's
     * generated ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.sign_luck_view, 4);
        sViewsWithIds.put(R.id.btn_rule, 5);
        sViewsWithIds.put(R.id.btn_record, 6);
        sViewsWithIds.put(R.id.ll_top, 7);
        sViewsWithIds.put(R.id.ll_day, 8);
        sViewsWithIds.put(R.id.btn_sign, 9);
        sViewsWithIds.put(R.id.tv_day1, 10);
        sViewsWithIds.put(R.id.tv_day2, 11);
        sViewsWithIds.put(R.id.tv_day3, 12);
        sViewsWithIds.put(R.id.tv_day4, 13);
        sViewsWithIds.put(R.id.tv_day5, 14);
        sViewsWithIds.put(R.id.tv_day6, 15);
        sViewsWithIds.put(R.id.tv_day7, 16);
        sViewsWithIds.put(R.id.tv_index_1, 17);
        sViewsWithIds.put(R.id.tv_index_2, 18);
        sViewsWithIds.put(R.id.tv_index_3, 19);
        sViewsWithIds.put(R.id.tv_index_4, 20);
        sViewsWithIds.put(R.id.tv_index_5, 21);
        sViewsWithIds.put(R.id.tv_index_6, 22);
        sViewsWithIds.put(R.id.tv_index_7, 23);
        sViewsWithIds.put(R.id.line0, 24);
        sViewsWithIds.put(com.kwad.sdk.R.id.line1, 25);
        sViewsWithIds.put(R.id.line2, 26);
        sViewsWithIds.put(com.kwad.sdk.R.id.line3, 27);
        sViewsWithIds.put(R.id.line4, 28);
        sViewsWithIds.put(R.id.line5, 29);
        sViewsWithIds.put(R.id.line6, 30);
        sViewsWithIds.put(R.id.line7, 31);
        sViewsWithIds.put(R.id.tv_tip1, 32);
        sViewsWithIds.put(R.id.tv_tip2, 33);
        sViewsWithIds.put(R.id.tv_draw_num, 34);
    }


    /**
     * Callers must supply views already cast to their types. Nothing here checks for null, clears
     * view tags or sets the root tag.
     */
    public ActivitySignBindingImpl(Object bindingComponent, View root, ShapeLinearLayout recordButton,
            ShapeLinearLayout ruleButton, ShapeButton signButton, FrameLayout frameLayout, View line0, View line1,
            View line2, View line3, View line4, View line5, View line6, View line7,
            ShapeConstraintLayout constraintLayout, ScrollView scrollView, LayoutLuckViewSignBinding signLuckView,
            TextView tvDay1, TextView tvDay2, TextView tvDay3, TextView tvDay4, TextView tvDay5, TextView tvDay6,
            TextView tvDay7, TextView tvDrawNum, View tvIndex1, View tvIndex2, View tvIndex3, View tvIndex4,
            View tvIndex5, View tvIndex6, View tvIndex7) {
        super(bindingComponent, root, recordButton, ruleButton, signButton, frameLayout, line0, line1, line2, line3,
                line4, line5, line6, line7, constraintLayout, scrollView, signLuckView, tvDay1, tvDay2, tvDay3,
                tvDay4, tvDay5, tvDay6, tvDay7, tvDrawNum, tvIndex1, tvIndex2, tvIndex3, tvIndex4, tvIndex5,
                tvIndex6, tvIndex7);
    }

    /**
     * Setting the flag to 1 and requesting a rebind is the only way this binding becomes pending,
     * since the field has no initializer and starts at 0.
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

    /**
     * With no variables or expressions there is nothing to apply, so executing only marks the
     * binding clean.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
