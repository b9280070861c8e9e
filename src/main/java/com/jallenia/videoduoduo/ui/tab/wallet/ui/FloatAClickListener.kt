package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

class FloatAClickListener(private val fragment: HotVideoEarnFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Ignores the clicked view and always passes tvFloatA to the shared handler.
        HotVideoEarnFragment.onFloatPackageClick(fragment, fragment.mDataBinding.tvFloatA)
    }
}
