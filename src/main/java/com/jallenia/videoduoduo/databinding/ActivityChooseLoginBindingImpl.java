/*
 * Builds the login choice screen binding. mapBindings gathers the layout's views into a 6-slot
 * array via sViewsWithIds, and the private constructor passes slots 3 and 4 to the parent's
 * fields. With no binding expressions, the dirty flag only records that a rebind is pending:
 * invalidateAll sets it and executeBindings clears it.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;

public class ActivityChooseLoginBindingImpl extends ActivityChooseLoginBinding {

  /**
   * The initial -1 marks everything dirty until the first executeBindings clears it to 0.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_wechat_login, 1);
    sViewsWithIds.put(R.id.rl_xieyi, 2);
    sViewsWithIds.put(R.id.iv_agreement, 3);
    sViewsWithIds.put(R.id.tv_xieyi, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }

  public ActivityChooseLoginBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: index 0 for the root LinearLayout plus indexes 1 through 5 from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Receives the views of the layout, indexed as in sViewsWithIds.
  private ActivityChooseLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // R.id.iv_agreement maps to 3 and R.id.tv_xieyi maps to 4, so those slots become ivAgreement
    // and tvXieyi.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[4]);
    // Each cast fixes the view class expected at that slot; if the layout's view at that id has a
    // different class, construction throws ClassCastException here.
    final ImageView ivClose = (ImageView) bindings[5];
    final ShapeLinearLayout rlWechatLogin = (ShapeLinearLayout) bindings[1];
    final RelativeLayout rlXieyi = (RelativeLayout) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Skip evaluating variables as no expressions exist.
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
		return false;
  }
}
