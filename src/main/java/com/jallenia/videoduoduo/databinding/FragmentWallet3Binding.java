/*
 * Abstract data-binding base that holds twelve view references, each annotated non-null and
 * assigned once in the constructor. FragmentWallet3BindingImpl supplies the views and the
 * dirty-flag logic. Callers reach the views through these public final fields.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentWallet3Binding extends ViewDataBinding {
	
	@NonNull
	public final CircleImageView avatarView;
	@NonNull
	public final ImageView avatarView2;
	@NonNull
	public final LinearLayout loginLayout;
	@NonNull
	public final LinearLayout listLayout;
	@NonNull
	public final LinearLayout keifuLayout;
	/**
	 * A ShapeLinearLayout from the shape library, unlike the plain LinearLayout rows around it.
	 */
	@NonNull
	public final ShapeLinearLayout mineAdLayout;
	@NonNull
	public final FrameLayout adContainer;
	@NonNull
	public final LinearLayout feedbackLayout;
	@NonNull
	public final LinearLayout protocolLayout;
	@NonNull
	public final LinearLayout policyLayout;
	@NonNull
	public final TextView loginInfoText;
	@NonNull
	public final TextView appVersionText;
	
	
	public FragmentWallet3Binding(Object _bindingComponent, View _root,
		CircleImageView avatarView,
		ImageView avatarView2,
		LinearLayout loginLayout,
		LinearLayout listLayout,
		LinearLayout keifuLayout,
		ShapeLinearLayout mineAdLayout,
		FrameLayout adContainer,
		LinearLayout feedbackLayout,
		LinearLayout protocolLayout,
		LinearLayout policyLayout,
		TextView loginInfoText,
		TextView appVersionText) {
		// The 0 tells ViewDataBinding there are no locally observed fields, which matches the
		// subclass's onFieldChange returning false.
		super(_bindingComponent, _root, 0);
		
		// Assignment is purely positional. Five parameters share the LinearLayout type and two
		// share TextView, so a swapped argument compiles and binds the wrong view.
		this.avatarView = avatarView;
		this.avatarView2 = avatarView2;
		this.loginLayout = loginLayout;
		this.listLayout = listLayout;
		this.keifuLayout = keifuLayout;
		this.mineAdLayout = mineAdLayout;
		this.adContainer = adContainer;
		this.feedbackLayout = feedbackLayout;
		this.protocolLayout = protocolLayout;
		this.policyLayout = policyLayout;
		this.loginInfoText = loginInfoText;
		this.appVersionText = appVersionText;
	}
	
}
