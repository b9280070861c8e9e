/*
 * An empty no-argument callback; instance provides one shared object of it.
 */
package com.jallenia.videoduoduo.ui.other.activity

class SettingActivityInitListen91 : () -> Unit {
        companion object {
            val instance = SettingActivityInitListen91()
        }
        override fun invoke() {
        }
    }
