/*
 * Abstract data-binding base that declares no view fields and only passes its constructor
 * arguments through to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLibIpBinding extends ViewDataBinding {

    public ActivityLibIpBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount
        );
    }
}
