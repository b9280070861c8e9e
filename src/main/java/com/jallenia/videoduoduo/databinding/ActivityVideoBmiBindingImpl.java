/*
 * Binds the BMI input layout. The constructor maps the view tree into seven slots and type-checks
 * the height and weight inputs, start button and result views. It also verifies the included title
 * bar before keeping the LinearLayout root. If the title bar lacks any of its three required
 * children, construction stops with a NullPointerException that names that id. The binding holds
 * no variables, so its dirty flag only moves between being set by invalidateAll and cleared by
 * executeBindings.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.cscc.obtainmoney.R;

public class ActivityVideoBmiBindingImpl extends ActivityVideoBmiBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_height, 2);
        sViewsWithIds.put(R.id.et_weight, 3);
        sViewsWithIds.put(R.id.but_start_bmi, 4);
        sViewsWithIds.put(R.id.ll_bmi_result, 5);
        sViewsWithIds.put(R.id.tv_bmi_data, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVideoBmiBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0
        );
        // Seven slots cover indices 0 to 6. Slot 1, the title bar, has no entry in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, null, sViewsWithIds);
        // The views with ids are only type-checked; no reference to them is kept
        TextView butStartBmi = (TextView) bindings[4];
        EditText etHeight = (EditText) bindings[2];
        EditText etWeight = (EditText) bindings[3];
        LinearLayout llBmiResult = (LinearLayout) bindings[5];
        TextView tvBmiData = (TextView) bindings[6];
        if (bindings[1] != null) {
            // The included title bar must contain its back, right and title views
            View titleBar = (View) bindings[1];
            // missingId holds the next child to check and advances only after the previous child
            // is found. It therefore ends as the first absent id, or as 0 when all three exist.
            // For example, with iv_back present but iv_right absent, it stops at R.id.iv_right.
            int missingId = R.id.iv_back;
            if ((ImageView) ViewBindings.findChildViewById(titleBar, R.id.iv_back) != null) {
                missingId = R.id.iv_right;
                if ((ImageView) ViewBindings.findChildViewById(titleBar, R.id.iv_right) != null) {
                    missingId = R.id.tv_title;
                    if ((TextView) ViewBindings.findChildViewById(titleBar, R.id.tv_title) != null) {
                        // This cast requires the title bar's root to be a RelativeLayout;
                        // otherwise a ClassCastException is thrown.
                        RelativeLayout titleBarRoot = (RelativeLayout) titleBar;
                        missingId = 0;
                    }
                }
            }
            if (missingId != 0) {
                // getResourceName turns the id into its full resource name for the message. It
                // throws Resources.NotFoundException if the id is unknown.
                String resourceName = titleBar.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
