/*
 * Concrete data-binding class that hands fourteen views to its parent and tracks rebind work
 * through one dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it under the same lock. There are no variables or
 * observed fields.
 */
package com.jallenia.videoduoduo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cscc.obtainmoney.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentWalletCurrentGoldBindingImpl extends FragmentWalletCurrentGoldBinding {
	
	/**
	 * Twenty ids map to indexes 1 through 20. ll_top, view_divider, ll_list and sfl_fragment_must
	 * are among the indexed ids that no constructor parameter carries.
	 */
	@Nullable
	public final static SparseIntArray sViewsWithIds;
	
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.ll_top, 1);
		sViewsWithIds.put(R.id.ll_login, 2);
		sViewsWithIds.put(R.id.iv_head, 3);
		sViewsWithIds.put(R.id.tv_login_info, 4);
		sViewsWithIds.put(R.id.cl_reward, 5);
		sViewsWithIds.put(R.id.tv_current_money_tips_must, 6);
		sViewsWithIds.put(R.id.view_divider, 7);
		sViewsWithIds.put(R.id.tv_current_gold_tips_must, 8);
		sViewsWithIds.put(R.id.tv_withdraw_must, 9);
		sViewsWithIds.put(R.id.tv_current_gold_must, 10);
		sViewsWithIds.put(R.id.tv_current_money_must, 11);
		sViewsWithIds.put(R.id.ll_mine_ad, 12);
		sViewsWithIds.put(R.id.ll_list, 13);
		sViewsWithIds.put(R.id.ll_keifu, 14);
		sViewsWithIds.put(R.id.ll_feedback, 15);
		sViewsWithIds.put(R.id.ll_protocol, 16);
		sViewsWithIds.put(R.id.ll_policy, 17);
		sViewsWithIds.put(R.id.ll_set_must, 18);
		sViewsWithIds.put(R.id.ll_support_must, 19);
		sViewsWithIds.put(R.id.sfl_fragment_must, 20);
	}
	
	/**
	 * llMineAd is typed FrameLayout here, while the similarly named mineAdLayout in
	 * FragmentWallet3Binding is a ShapeLinearLayout, so the view types do not carry over between
	 * these bindings.
	 */
	public FragmentWalletCurrentGoldBindingImpl(
		Object bindingComponent,
		View root,
		ConstraintLayout clReward,
		CircleImageView ivHead,
		LinearLayout llFeedback,
		LinearLayout llKeifu,
		LinearLayout llLogin,
		FrameLayout llMineAd,
		LinearLayout llPolicy,
		LinearLayout llProtocol,
		LinearLayout llSetMust,
		LinearLayout llSupportMust,
		TextView tvCurrentGoldMust,
		TextView tvCurrentGoldTipsMust,
		TextView tvCurrentMoneyMust,
		TextView tvCurrentMoneyTipsMust) {
		// The parameters are in alphabetical order by name, clReward first and
		// tvCurrentMoneyTipsMust last, not in the index order of sViewsWithIds. A caller must
		// follow this order, not the table.
		super(bindingComponent, root, clReward, ivHead, llFeedback, llKeifu, llLogin, llMineAd, llPolicy, llProtocol, llSetMust, llSupportMust, tvCurrentGoldMust, tvCurrentGoldTipsMust, tvCurrentMoneyMust, tvCurrentMoneyTipsMust);
	}
	
	@Override
	public final void executeBindings() {
		synchronized (this) {
			// Clears the only bound state under the shared lock.
			dirtyFlags = 0L;
		}
	}
	
	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Nonzero, which here means 1, signals that invalidateAll ran after the last
			// executeBindings.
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
		// The flag is set before the rebind request, so that rebind finds work pending.
		requestRebind();
	}
	
	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Declines every field change, since none are observed.
		return false;
	}
	
	@Override
	public final boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Any variable id is accepted and the value is dropped.
		return variableSet;
	}
	
	public long dirtyFlags;
}
