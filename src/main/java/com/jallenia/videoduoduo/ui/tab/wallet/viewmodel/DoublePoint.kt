/*
 * Puts the secret into a one-entry map under the key doublePointSecret, then runs doublePointInner
 * inside execute.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.viewmodel

import com.jallenia.videoduoduo.net.execute

suspend fun doublePoint(doublePointSecret: String) = run {
    val map:HashMap<String,String> = hashMapOf()
    map["doublePointSecret"] = doublePointSecret
    execute {
        doublePointInner(map)
    }
}
