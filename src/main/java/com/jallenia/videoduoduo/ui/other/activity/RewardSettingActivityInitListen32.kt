/*
 * A dialog callback that ignores its dialog and calls unregister on the RewardSettingActivity's
 * view model.
 */
package com.jallenia.videoduoduo.ui.other.activity

class RewardSettingActivityInitListen32 (private val `activity`:RewardSettingActivity) : (android.app.Dialog)-> Unit {
        override fun invoke(it: android.app.Dialog) {
            this.activity.mViewModel.unregister()
        }
    }
