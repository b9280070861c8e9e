/*
 * Does nothing when invoked; instance holds one shared no-argument callback object.
 */
package com.jallenia.videoduoduo.ui.other.activity

class RewardSettingActivityInitListen31 : () -> Unit {
        companion object {
            val instance = RewardSettingActivityInitListen31()
        }
        override fun invoke() {
        }
    }
