/*
 * Keeps one ShapeTextView reference from a layout for a subclass to supply, with no observed
 * fields (count 0).
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeTextView;

public abstract class ActivityTeenageFilmBinding extends ViewDataBinding {
    @NonNull
    public final ShapeTextView mustBackAny;

    public ActivityTeenageFilmBinding(Object _bindingComponent, View _root
        , ShapeTextView mustBackAny) {
        super(_bindingComponent, _root, 0);
        this.mustBackAny = mustBackAny;
    }
}
