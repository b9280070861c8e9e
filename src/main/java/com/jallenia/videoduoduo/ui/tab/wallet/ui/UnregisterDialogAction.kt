/*
 * Callback that closes the given Dialog, then calls unregister on the fragment's view model.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog

class UnregisterDialogAction(private val fragment: Wallet3Fragment) : (Any)->Unit{
    override fun invoke(dialog: Any) {
        (dialog as Dialog).dismiss()
        fragment.mViewModel.unregister()
    }
  }
