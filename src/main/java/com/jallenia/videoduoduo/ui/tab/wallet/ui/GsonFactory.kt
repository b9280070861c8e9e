/*
 * Creates a new Gson instance on every call, so no instance is shared between callers.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.google.gson.Gson

internal object GsonFactory : () -> Gson {
    override fun invoke(): Gson = Gson()
}
