package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

class FloatCClickListener(private val fragment: HotVideoEarnFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Ignores the clicked view and always passes tvFloatC to the shared handler.
        HotVideoEarnFragment.onFloatPackageClick(fragment, fragment.mDataBinding.tvFloatC)
    }
}
