/*
 * Declares the abstract data binding base for a user info layout. It exposes two ShapeTextView
 * buttons, a CircleImageView head image and a name TextView as public fields.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView btnLogout;
    @NonNull
    public final ShapeTextView btnUnregister;
    @NonNull
    public final CircleImageView ivHead;
    @NonNull
    public final TextView tvName;

    public ActivityUserInfoBinding(Object _bindingComponent, View _root, ShapeTextView btnLogout, ShapeTextView btnUnregister, CircleImageView ivHead, TextView tvName) {
        // A local field count of 0 means no observable fields are tracked, so a field change never
        // triggers a rebind.
        super(_bindingComponent, _root, 0);
        this.btnLogout = btnLogout;
        this.btnUnregister = btnUnregister;
        this.ivHead = ivHead;
        this.tvName = tvName;
    }
}
