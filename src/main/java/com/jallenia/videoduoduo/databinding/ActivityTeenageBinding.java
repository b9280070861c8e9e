/*
 * Holds four view references from one layout as public final fields, set once by the constructor
 * that a concrete subclass calls with the views it found.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeLinearLayout;

public abstract class ActivityTeenageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView mustBackAny;

    @NonNull
    public final TextView mustStateTv;

    @NonNull
    public final ShapeLinearLayout mustTeenageAny;

    @NonNull
    public final TextView mustTeenageTv;

    public ActivityTeenageBinding(Object _bindingComponent, View _root
        , ImageView mustBackAny, TextView mustStateTv, ShapeLinearLayout mustTeenageAny
        , TextView mustTeenageTv) {
        // A local field count of 0 means the base class observes no fields for this layout.
        super(_bindingComponent, _root, 0);
        this.mustBackAny = mustBackAny;
        this.mustStateTv = mustStateTv;
        this.mustTeenageAny = mustTeenageAny;
        this.mustTeenageTv = mustTeenageTv;
    }
}
