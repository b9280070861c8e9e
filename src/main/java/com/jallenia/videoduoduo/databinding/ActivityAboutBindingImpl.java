/*
 * Builds the about screen binding. The public constructor has ViewDataBinding.mapBindings collect
 * the layout's views into a 14-slot array keyed by sViewsWithIds, and the private constructor
 * hands four of those slots to the parent's fields. The layout has no binding expressions, so the
 * dirty flag is the only state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reads it, each under this binding's monitor.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;
import com.ralterix.android.extrainfo.ExtraInfoLayout;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  /**
   * Starts at -1 (all bits set), so hasPendingBindings is already true before the constructor
   * calls invalidateAll.
   */
  public long mDirtyFlags = -1L;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_top, 1);
    sViewsWithIds.put(R.id.clTitleBar, 2);
    sViewsWithIds.put(R.id.ivBack, 3);
    sViewsWithIds.put(R.id.tvBack, 4);
    sViewsWithIds.put(R.id.tvTitle, 5);
    sViewsWithIds.put(R.id.tvRight, 6);
    sViewsWithIds.put(R.id.ivRight, 7);
    sViewsWithIds.put(R.id.titleBarDivider, 8);
    sViewsWithIds.put(R.id.tv_name, 9);
    sViewsWithIds.put(R.id.tv_version, 10);
    sViewsWithIds.put(R.id.tv_code, 11);
    sViewsWithIds.put(R.id.tv_channel, 12);
    sViewsWithIds.put(R.id.extraInfoLayout, 13);
  }

  public ActivityAboutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The size 14 is one more than the largest index in the table, 13, so every mapped view has a
    // slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  // Receives the views of the layout, indexed as in sViewsWithIds.
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The indexes follow the table: R.id.tv_version maps to 10, so bindings[10] becomes tvVersion,
    // and tvCode and tvChannel come from slots 11 and 12.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[10]);
    final ConstraintLayout clTitleBar = (ConstraintLayout) bindings[2];
    final ExtraInfoLayout extraInfoLayout = (ExtraInfoLayout) bindings[13];
    final ImageView ivRight = (ImageView) bindings[7];
    final LinearLayout llTop = (LinearLayout) bindings[1];
    final View titleBarDivider = (View) bindings[8];
    final TextView tvBack = (TextView) bindings[4];
    final TextView tvName = (TextView) bindings[9];
    final TextView tvRight = (TextView) bindings[6];
    final TextView tvTitle = (TextView) bindings[5];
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
