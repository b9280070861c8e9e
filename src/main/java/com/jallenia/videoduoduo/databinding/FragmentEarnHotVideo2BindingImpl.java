/*
 * Builds a FragmentEarnHotVideo2Binding by having mapBindings collect a layout's views into a
 * 14-slot array placed by sViewsWithIds, then casting slots into the parent's fields. pendingFlags
 * is its only state: invalidateAll sets it to 1 and requests a rebind, executeBindings resets it
 * to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;
import com.cscc.obtainmoney.R;

public class FragmentEarnHotVideo2BindingImpl extends FragmentEarnHotVideo2Binding {

  /**
   * Filled once in the static block below. It names slots 1 to 13; slot 0 is the root, found by
   * its tag.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_top_bg, 1);
    sViewsWithIds.put(R.id.btn_start_reward, 2);
    sViewsWithIds.put(R.id.tv_red_rain, 3);
    sViewsWithIds.put(R.id.ad_view, 4);
    sViewsWithIds.put(R.id.cl_task, 5);
    sViewsWithIds.put(R.id.tv_name0, 6);
    sViewsWithIds.put(R.id.tv_action0, 7);
    sViewsWithIds.put(R.id.tv_name1, 8);
    sViewsWithIds.put(R.id.tv_action1, 9);
    sViewsWithIds.put(R.id.tv_name2, 10);
    sViewsWithIds.put(R.id.tv_action2, 11);
    sViewsWithIds.put(R.id.tv_name3, 12);
    sViewsWithIds.put(R.id.tv_action3, 13);
  }

  /**
   * Starts at -1 and is lowered to 1 by the invalidateAll call that ends the constructor.
   */
  public long pendingFlags = -1L;

  public FragmentEarnHotVideo2BindingImpl(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // 14 is one past the highest index, 13, in sViewsWithIds.
    this(view, bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
  }

  // Receives the views found under view, indexed as in sViewsWithIds.
  private FragmentEarnHotVideo2BindingImpl(View view, DataBindingComponent bindingComponent,
      Object[] mappedBinding) {
    // Slot 4 (ad_view) becomes adView and slot 2 (btn_start_reward) becomes btnStartReward. A cast
    // throws ClassCastException if the layout's view has another type.
    super(bindingComponent, view, (FrameLayout) mappedBinding[4],
        (LinearLayout) mappedBinding[2], (ShapeTextView) mappedBinding[7],
        (ShapeTextView) mappedBinding[9], (ShapeTextView) mappedBinding[11],
        (ShapeTextView) mappedBinding[13], (TextView) mappedBinding[6],
        (TextView) mappedBinding[12], (TextView) mappedBinding[3]);
    // Slot 0 is the root scroll view, and its binding tag is cleared once mapping is done.
    NestedScrollView nestedScrollView = (NestedScrollView) mappedBinding[0];
    nestedScrollView.setTag(null);

    setRootTag(view);
    invalidateAll();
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
    // Every id is reported as set, though no value is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
