/*
 * Reacts to an integer state: 0 enables the works fragment's recently-see helper and sets the
 * shared flag, a positive value disables it only while the flag is set, and negative values change
 * nothing.
 */
package com.bytedance.awemeopen.apps.framework.profile.works

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class LoadingStateObserver(
    private val flag: Ref.BooleanRef,
    private val worksFragment: UserProfileWorksFragment
) :
    Observer<Int?> {
    override fun onChanged(state: Int?) {
        if (state!! < 0) {
            return
        }

        if (state == 0) {
            flag.element = true
            worksFragment.recentlySeeHelper?.run {
                isEnabled = true
                updateArrow()
            }
        } else if(flag.element) {
            flag.element = false
            worksFragment.recentlySeeHelper?.run {
                isEnabled = false
                updateArrow()
            }
        }
    }
}
