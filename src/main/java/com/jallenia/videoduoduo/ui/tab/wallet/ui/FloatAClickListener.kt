/*
 * Forwards a click on the tvFloatA floating view to the owning fragment, handing over that
 * fragment's bound tvFloatA rather than the clicked view v.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

/**
 * Exactly one fragment is non-null, because each public constructor fills one slot and passes null
 * for the other.
 */
class FloatAClickListener private constructor(
    private val hotFragment: HotVideoEarnFragment?,
    private val walletFragment: WalletFragment?
) : (View) -> Unit {
    constructor(fragment: HotVideoEarnFragment) : this(fragment, null)
    constructor(fragment: WalletFragment) : this(null, fragment)

    override fun invoke(v: View) {
        hotFragment?.let { fragment ->
            fragment.onFloatPackageClick(fragment.mDataBinding.tvFloatA)
        }
        walletFragment?.let { fragment ->
            fragment.handleReceiveFloatPackage(fragment.mDataBinding.tvFloatA)
        }
    }
}
