/*
 * Adds bookkeeping for a binding with no variables to FragmentLibVideoEncouragementBinding.
 * invalidateAll sets pendingFlags, executeBindings clears it and hasPendingBindings reads it,
 * always under this object's lock. The constructor maps no views and does not invalidate, so a new
 * instance reports no pending bindings.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.cscc.obtainmoney.R;

public class FragmentLibVideoEncouragementBindingImpl extends FragmentLibVideoEncouragementBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.but_refresh_body, 1);
    sViewsWithIds.put(R.id.but_refresh_encouragement, 2);
  }

  /**
   * Defaults to 0 and becomes 1 only after invalidateAll.
   */
  public long pendingFlags;

  public FragmentLibVideoEncouragementBindingImpl(Object bindingComponent, View view,
      int localFieldCount) {
    // localFieldCount is passed on unchanged and sizes the base class's table of observed fields.
    super(bindingComponent, view, localFieldCount);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Claims every variable id while keeping no value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, so no field change marks the binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Resetting the flags is the whole rebind; no view is updated.
      pendingFlags = 0;
    }
  }
}
