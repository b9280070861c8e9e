/*
 * Resolves the views of an inflated layout for ActivityLibIpBinding, whose base exposes no fields,
 * so every looked-up view stays a constructor local. mapBindings fills an 11-slot array using the
 * id table, and slot 1 holds an included top bar that is bound through LayoutLibTopBinding when
 * present. The dirty-flag methods follow the usual cycle: invalidateAll sets bit 0 and requests a
 * rebind, and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kwad.sdk.R;

public class ActivityLibIpBindingImpl extends ActivityLibIpBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 are keyed by id, and slot 0 is the root. R.id.top resolves against the
        // imported R class, while the other ids are fully qualified with the app's own R, so
        // changing the import changes which id lands in slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 1);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must__main_iv, 2);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.ll_ip, 3);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_type_tv, 4);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_ip_tv, 5);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_city_tv, 6);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_other_tv, 7);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.ll_check, 8);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_other_et, 9);
        sViewsWithIds.put(com.cscc.obtainmoney.R.id.must_click_any, 10);
    }
    public long mDirtyFlags = -1L;

    public ActivityLibIpBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // 11 slots: the root plus the ten ids in the table above.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }
    private ActivityLibIpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        LinearLayout lLCheck = (LinearLayout) bindings[8];
        LinearLayout lLIp = (LinearLayout) bindings[3];
        TextView mustCityTv = (TextView) bindings[6];
        TextView mustClickAny = (TextView) bindings[10];
        TextView mustIpTv = (TextView) bindings[5];
        ImageView mustMainIv = (ImageView) bindings[2];
        EditText mustOtherEt = (EditText) bindings[9];
        TextView mustOtherTv = (TextView) bindings[7];
        TextView mustTypeTv = (TextView) bindings[4];
        // The include may be missing from the array. The null check then skips binding it, and the
        // binding that is returned is not kept.
        Object top = bindings[1];
        if (top != null) {
            LayoutLibTopBinding.bind((View) top);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
