package com.ralterix.android.tools.common

/**
 * What the host app does for the tools library: share a picture, open its withdraw screen, and
 * refresh the user's gold after a tool granted some (gold granted, gold now held, money now held).
 */
interface ProjectInterface {
    fun shareImage(url: String)

    fun toWithDrawActivity()

    fun updateUserGold(gold: String, currentGold: String, currentMoney: String)
}
