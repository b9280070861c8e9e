/*
 * Binds a layout's views for the androidx data binding library without variables or expressions.
 * The public constructor has mapBindings fill a 36-slot array, placing views by id through
 * sViewsWithIds. The private constructor casts selected slots, wraps the seven sign-item slots in
 * ViewSignItemBinding objects, and passes everything to FragmentEarnHotVideoBinding. mDirtyFlags
 * is the only state and is always accessed under the object's lock. invalidateAll sets it to 1 and
 * requests a rebind, executeBindings resets it to 0, and hasPendingBindings reads it.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import com.cscc.obtainmoney.R;

public class FragmentEarnHotVideoBindingImpl extends FragmentEarnHotVideoBinding {

    /**
     * Maps each view id to its array slot. For example, R.id.rv_task maps to 35, the last slot, so
     * bindings[35] is cast to RecyclerView. Indexes 0 and 1 are not listed and are found through
     * the views' binding tags.
     */
    @androidx.annotation.Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sign_item1, 2);
        sViewsWithIds.put(R.id.sign_item2, 3);
        sViewsWithIds.put(R.id.sign_item3, 4);
        sViewsWithIds.put(R.id.sign_item4, 5);
        sViewsWithIds.put(R.id.sign_item5, 6);
        sViewsWithIds.put(R.id.sign_item6, 7);
        sViewsWithIds.put(R.id.sign_item7, 8);
        sViewsWithIds.put(R.id.iv_top_bg, 9);
        sViewsWithIds.put(R.id.ll_login, 10);
        sViewsWithIds.put(R.id.login, 11);
        sViewsWithIds.put(R.id.iv_head, 12);
        sViewsWithIds.put(R.id.tv_login_info, 13);
        sViewsWithIds.put(R.id.tv_float_a, 14);
        sViewsWithIds.put(R.id.tv_float_b, 15);
        sViewsWithIds.put(R.id.tv_float_c, 16);
        sViewsWithIds.put(R.id.iv_set, 17);
        sViewsWithIds.put(R.id.cl_top, 18);
        sViewsWithIds.put(R.id.ll_gold, 19);
        sViewsWithIds.put(R.id.tv_gold, 20);
        sViewsWithIds.put(R.id.tv_money, 21);
        sViewsWithIds.put(R.id.tv_withdraw, 22);
        sViewsWithIds.put(R.id.ad_view, 23);
        sViewsWithIds.put(R.id.ll_content1, 24);
        sViewsWithIds.put(R.id.tv_index_1, 25);
        sViewsWithIds.put(R.id.tv_index_2, 26);
        sViewsWithIds.put(R.id.tv_index_3, 27);
        sViewsWithIds.put(R.id.tv_index_4, 28);
        sViewsWithIds.put(R.id.tv_index_5, 29);
        sViewsWithIds.put(R.id.tv_index_6, 30);
        sViewsWithIds.put(R.id.tv_index_7, 31);
        sViewsWithIds.put(R.id.iv_top, 32);
        sViewsWithIds.put(R.id.cl_task, 33);
        sViewsWithIds.put(R.id.tv_task_title, 34);
        sViewsWithIds.put(R.id.rv_task, 35);
    }

    public FragmentEarnHotVideoBindingImpl(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 36 slots cover indexes 0 to 35. The null argument declares no include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
    }
    // Receives the views found under root, indexed as in sViewsWithIds.
    private FragmentEarnHotVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow position, not index order: bindings[12] is the CircleImageView and
        // bindings[17] the ImageView. Sign items in slots 2 to 8 are each wrapped in a
        // ViewSignItemBinding only when a view was found, so a missing one leaves null. Any cast
        // throws ClassCastException if the view has a different type.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[23]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[35]
            , bindings[2] != null ? ViewSignItemBinding.bind((View) bindings[2]) : null
            , bindings[3] != null ? ViewSignItemBinding.bind((View) bindings[3]) : null
            , bindings[4] != null ? ViewSignItemBinding.bind((View) bindings[4]) : null
            , bindings[5] != null ? ViewSignItemBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ViewSignItemBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ViewSignItemBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ViewSignItemBinding.bind((View) bindings[8]) : null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (com.allen.library.shape.ShapeTextView) bindings[25]
            , (com.allen.library.shape.ShapeTextView) bindings[26]
            , (com.allen.library.shape.ShapeTextView) bindings[27]
            , (com.allen.library.shape.ShapeTextView) bindings[28]
            , (com.allen.library.shape.ShapeTextView) bindings[29]
            , (com.allen.library.shape.ShapeTextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (com.allen.library.shape.ShapeTextView) bindings[22]
            );
        // Slot 1 (llSign) and slot 0, the root scroll view, were located through binding tags, and
        // those tags are cleared after mapping.
        this.llSign.setTag(null);
        final androidx.core.widget.NestedScrollView scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        scrollView.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view returns this object.
        setRootTag(root);
        // The initializer left mDirtyFlags at all ones. This sets it to 1 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Every flag access holds this lock, so this write cannot interleave with the reset in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock; requestRebind schedules executeBindings instead of running it here.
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
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
            // Accepts any variable id and keeps nothing, so no view depends on a variable.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so a field change never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flags are reset; no view property is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
