/*
 * Shared do-nothing function object for any no-argument callback slot.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

object EmptyAction : ()->Unit{
    override fun invoke() {
    }
  }
