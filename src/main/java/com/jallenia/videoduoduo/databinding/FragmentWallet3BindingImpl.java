/*
 * Concrete binding for the fields declared by FragmentWallet3Binding. It forwards its fourteen
 * constructor arguments to the parent and keeps one dirty flag. invalidateAll sets the flag to 1
 * and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it
 * is nonzero. No variables or observed fields are bound.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allen.library.shape.ShapeLinearLayout;
import com.cscc.obtainmoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentWallet3BindingImpl extends FragmentWallet3Binding {
	
	/**
	 * Thirteen ids map to indexes 1 through 13. ll_unregister and ll_logout are indexed here,
	 * though no constructor parameter carries those views.
	 */
	@Nullable
	public final static SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_login, 1);
		sViewsWithIds.put(R.id.iv_head, 2);
		sViewsWithIds.put(R.id.iv_head2, 3);
		sViewsWithIds.put(R.id.tv_login_info, 4);
		sViewsWithIds.put(R.id.ll_list, 5);
		sViewsWithIds.put(R.id.ll_keifu, 6);
		sViewsWithIds.put(R.id.ll_feedback, 7);
		sViewsWithIds.put(R.id.ll_protocol, 8);
		sViewsWithIds.put(R.id.ll_policy, 9);
		sViewsWithIds.put(R.id.ll_unregister, 10);
		sViewsWithIds.put(R.id.ll_mine_ad, 11);
		sViewsWithIds.put(R.id.ll_logout, 12);
		sViewsWithIds.put(R.id.tv_app_version, 13);
	}
	
	public FragmentWallet3BindingImpl(
		Object bindingComponent,
		View root,
		CircleImageView ivHead,
		ImageView ivHead2,
		LinearLayout llLogin,
		LinearLayout llList,
		LinearLayout llKeifu,
		ShapeLinearLayout llMineAd,
		FrameLayout adContainer,
		LinearLayout llFeedback,
		LinearLayout llProtocol,
		LinearLayout llPolicy,
		TextView tvLoginInfo,
		TextView tvAppVersion) {
		// Parameter names follow the layout ids while the parent names the same slots differently;
		// ivHead becomes avatarView and llLogin becomes loginLayout, purely by position.
		super(bindingComponent, root, ivHead, ivHead2, llLogin, llList, llKeifu, llMineAd, adContainer, llFeedback, llProtocol, llPolicy, tvLoginInfo, tvAppVersion);
	}
	
	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Clears under the lock that hasPendingBindings and invalidateAll also use; there is
			// no other bound state to refresh.
			dirtyFlags = 0L;
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero means invalidateAll has run since the last executeBindings.
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}
	
	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		// The flag is set first, so the requested rebind finds work pending.
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With no observed fields, every change notification is ignored.
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts every variable id without storing the value.
		boolean variableSet = true;
		return variableSet;
	}
	
	public long dirtyFlags;
}
