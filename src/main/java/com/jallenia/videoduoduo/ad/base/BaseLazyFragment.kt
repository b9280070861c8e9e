/*
 * Defers a fragment's data loading until it is first resumed. lazyLoadData runs once, on the first
 * onResume, and isFragmentVisible is true between onResume and onPause.
 */
package com.jallenia.videoduoduo.ad.base

import androidx.databinding.ViewDataBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel

abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : AdBaseFragment<VM, DB>() {
    var isFirstLoad = true
    var isFragmentVisible = false

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
        // The flag is cleared before loading, so later resumes never trigger lazyLoadData again.
        if (isFirstLoad) {
            isFirstLoad = false
            lazyLoadData()
        }
    }

    protected abstract fun lazyLoadData()
}
