/*
 * Builds the data count screen binding, whose layout root is a ConstraintLayout. mapBindings fills
 * a 10-slot array from sViewsWithIds, and the private constructor casts each slot to its view
 * class without storing it in a field. The dirty flag is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each under the
 * binding's monitor.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cscc.obtainmoney.R;

public class ActivityDataCountBindingImpl extends ActivityDataCountBinding {

  public long mDirtyFlags = -1L;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.must_top_any, 1);
    sViewsWithIds.put(R.id.must_back_any, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_start_time, 4);
    sViewsWithIds.put(R.id.must_current_time_tv, 5);
    // This entry takes its id from another package's R class rather than this app's, so slot 6 is
    // only filled if the layout uses that id.
    sViewsWithIds.put(com.kwad.sdk.R.id.time, 6);
    sViewsWithIds.put(R.id.must_time_et, 7);
    sViewsWithIds.put(R.id.tv_result_text, 8);
    sViewsWithIds.put(R.id.must_result_tv, 9);
  }

  public ActivityDataCountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Ten slots: the root at 0 plus indexes 1 to 9 from the table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  // Receives the views of the layout, indexed as in sViewsWithIds.
  private ActivityDataCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes a fixed 0 as the observable field count, so there are no observed fields for
    // onFieldChange to report.
    super(bindingComponent, root, 0);
    final ImageView mustBackAny = (ImageView) bindings[2];
    final TextView mustCurrentTimeTv = (TextView) bindings[5];
    final TextView mustResultTv = (TextView) bindings[9];
    final EditText mustTimeEt = (EditText) bindings[7];
    final RelativeLayout mustTopAny = (RelativeLayout) bindings[1];
    // Slot 6 comes from the foreign id in the table and is expected to be a TextView.
    final TextView time = (TextView) bindings[6];
    final TextView tvResultText = (TextView) bindings[8];
    final TextView tvStartTime = (TextView) bindings[4];
    final TextView tvTitle = (TextView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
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
