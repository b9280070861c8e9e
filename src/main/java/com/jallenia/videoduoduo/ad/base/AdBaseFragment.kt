/*
 * Declares an abstract fragment base over BaseFragment with the same view-model and data-binding
 * type parameters; its onViewCreated only delegates to the superclass.
 */
package com.jallenia.videoduoduo.ad.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.base.BaseViewModel

abstract class AdBaseFragment<VM : BaseViewModel<*>,DB : ViewDataBinding> : BaseFragment<VM,DB>() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

}
