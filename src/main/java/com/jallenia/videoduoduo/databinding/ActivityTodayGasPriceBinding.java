/*
 * Abstract base with no view fields; it only forwards the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.jallenia.videoduoduo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityTodayGasPriceBinding extends ViewDataBinding {

    public ActivityTodayGasPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
