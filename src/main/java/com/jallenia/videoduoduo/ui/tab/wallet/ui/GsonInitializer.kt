/*
 * Factory that returns a new Gson instance on each call.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.google.gson.Gson

object GsonInitializer : Function0<Gson> {
    override fun invoke(): Gson {
        return Gson()
    }
}
