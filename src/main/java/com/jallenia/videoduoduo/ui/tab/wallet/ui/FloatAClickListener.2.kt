package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

internal class FloatAClickListener(private val fragment: WalletFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        WalletFragment.onFloatPackageClick(fragment, fragment.mDataBinding.tvFloatA)
    }
}
