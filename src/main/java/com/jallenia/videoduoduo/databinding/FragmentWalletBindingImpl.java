/*
 * Concrete data-binding class for a larger layout that passes thirty-three views and nested
 * bindings to its parent and tracks pending work with one dirty flag. Seven sign-in items and five
 * welfare items arrive as binding objects rather than views. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. No variables or
 * observed fields are handled.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cscc.obtainmoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentWalletBindingImpl extends FragmentWalletBinding {
	
	/**
	 * Forty entries run from index 3 to 42, so indexes 1 and 2 are not used here. sign_item1 to
	 * sign_item7 take indexes 3 to 9, and welfare_item1 to welfare_item5 take 10 to 14. The other
	 * ids follow from 15 to 42.
	 */
	@Nullable
	public final static SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sign_item1, 3);
		sViewsWithIds.put(R.id.sign_item2, 4);
		sViewsWithIds.put(R.id.sign_item3, 5);
		sViewsWithIds.put(R.id.sign_item4, 6);
		sViewsWithIds.put(R.id.sign_item5, 7);
		sViewsWithIds.put(R.id.sign_item6, 8);
		sViewsWithIds.put(R.id.sign_item7, 9);
		sViewsWithIds.put(R.id.welfare_item1, 10);
		sViewsWithIds.put(R.id.welfare_item2, 11);
		sViewsWithIds.put(R.id.welfare_item3, 12);
		sViewsWithIds.put(R.id.welfare_item4, 13);
		sViewsWithIds.put(R.id.welfare_item5, 14);
		sViewsWithIds.put(R.id.iv_top_bg, 15);
		sViewsWithIds.put(R.id.wallet_state, 16);
		sViewsWithIds.put(R.id.ll_login, 17);
		sViewsWithIds.put(R.id.iv_head, 18);
		sViewsWithIds.put(R.id.iv_settings, 19);
		sViewsWithIds.put(R.id.cl_top, 20);
		sViewsWithIds.put(R.id.ll_gold, 21);
		sViewsWithIds.put(R.id.tv_money, 22);
		sViewsWithIds.put(R.id.tv_gold, 23);
		sViewsWithIds.put(R.id.tv_float_a, 24);
		sViewsWithIds.put(R.id.tv_float_b, 25);
		sViewsWithIds.put(R.id.tv_float_c, 26);
		sViewsWithIds.put(R.id.ll_content1, 27);
		sViewsWithIds.put(R.id.tv_sign_in_state, 28);
		sViewsWithIds.put(R.id.fl_video, 29);
		sViewsWithIds.put(R.id.fl_news, 30);
		sViewsWithIds.put(R.id.fl_charge, 31);
		sViewsWithIds.put(R.id.fl_withdraw, 32);
		sViewsWithIds.put(R.id.cl_content2, 33);
		sViewsWithIds.put(R.id.tv_title, 34);
		sViewsWithIds.put(R.id.tv_new_user_tip, 35);
		sViewsWithIds.put(R.id.but_new_user_tip, 36);
		sViewsWithIds.put(R.id.tv_welfare_tip, 37);
		sViewsWithIds.put(R.id.tv_watch_video, 38);
		sViewsWithIds.put(R.id.ad_view, 39);
		sViewsWithIds.put(R.id.cl_task, 40);
		sViewsWithIds.put(R.id.tv_task_title, 41);
		sViewsWithIds.put(R.id.rv_task, 42);
	}
	
	/**
	 * The welfareItem arguments are IncludeItemNewUserWelfareBinding objects. Their bind method
	 * throws if any of its four required children is missing, so each one must be valid before it
	 * reaches this constructor.
	 */
	public FragmentWalletBindingImpl(
		Object bindingComponent,
		View root,
		FrameLayout adView,
		TextView butNewUserTip,
		ConstraintLayout clContent2,
		ConstraintLayout clTop,
		FrameLayout flCharge,
		CircleImageView ivHead,
		ImageView ivSettings,
		LinearLayout llContent1,
		LinearLayout llGold,
		LinearLayout llLogin,
		LinearLayout resSignIn,
		RecyclerView rvTask,
		ViewSignItemBinding signItem1,
		ViewSignItemBinding signItem2,
		ViewSignItemBinding signItem3,
		ViewSignItemBinding signItem4,
		ViewSignItemBinding signItem5,
		ViewSignItemBinding signItem6,
		ViewSignItemBinding signItem7,
		TextView tvFloatA,
		TextView tvFloatB,
		TextView tvFloatC,
		TextView tvGold,
		TextView tvMoney,
		TextView tvNewUserTip,
		TextView tvSignInState,
		TextView tvTaskTitle,
		View viewDivider,
		IncludeItemNewUserWelfareBinding welfareItem1,
		IncludeItemNewUserWelfareBinding welfareItem2,
		IncludeItemNewUserWelfareBinding welfareItem3,
		IncludeItemNewUserWelfareBinding welfareItem4,
		IncludeItemNewUserWelfareBinding welfareItem5) {
		// Every argument passes through in declared order. Many share the TextView, LinearLayout,
		// ConstraintLayout or nested-binding types, so swapping two of them still compiles but
		// silently binds the wrong view.
		super(bindingComponent, root, adView, butNewUserTip, clContent2, clTop, flCharge, ivHead, ivSettings, llContent1, llGold, llLogin, resSignIn, rvTask, signItem1, signItem2, signItem3, signItem4, signItem5, signItem6, signItem7, tvFloatA, tvFloatB, tvFloatC, tvGold, tvMoney, tvNewUserTip, tvSignInState, tvTaskTitle, viewDivider, welfareItem1, welfareItem2, welfareItem3, welfareItem4, welfareItem5);
	}
	
	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Resets the flag under the object lock, the same lock used by the readers and writers
			// below.
			dirtyFlags = 0L;
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value means a rebind is outstanding; only 0 and 1 are ever written here.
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
		// Raising the flag before requestRebind lets the rebind that follows see pending work.
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so every change report returns false.
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Reports success for any variable id and keeps nothing.
		return variableSet;
	}
	
	public long dirtyFlags;
}
