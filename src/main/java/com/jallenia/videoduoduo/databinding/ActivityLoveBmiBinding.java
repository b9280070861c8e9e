/*
 * Abstract data-binding base that declares no view fields and only forwards its constructor
 * arguments to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoveBmiBinding extends ViewDataBinding {

    public ActivityLoveBmiBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }
}
