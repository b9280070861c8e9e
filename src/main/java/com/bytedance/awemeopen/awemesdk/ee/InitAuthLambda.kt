/*
 * Shows the bottom login-authorization sheet for a given login type. A sheet already attached to
 * the activity under the same tag is reused rather than adding a second one.
 */
package com.bytedance.awemeopen.awemesdk.ee

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.bytedance.awemeopen.AuthCallback2
import com.bytedance.awemeopen.apps.framework.feed.ui.auth.AosFeedBottomAuthFragment
import com.bytedance.awemeopen.infra.base.login.AOLoginType

object InitAuthLambda :
    (Activity, AOLoginType, AuthCallback2<Boolean>) -> Unit {
    override operator fun invoke(
        activity: Activity,
        aoLoginType: AOLoginType,
        callback: AuthCallback2<Boolean>,
    ) {
        // The lookup yields null for an activity that is not a FragmentActivity; a sheet is then
        // built but never shown.
        var bottomFragment: AosFeedBottomAuthFragment? =
            (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag(
                "AosFeedBottomAuthFragment",
            ) as? AosFeedBottomAuthFragment
        if (bottomFragment == null) {
            bottomFragment = AosFeedBottomAuthFragment()
        }
        // The callback and login type are set on each call, so a reused sheet reports to the
        // newest caller.
        bottomFragment.setAuthCallback(callback)
        bottomFragment.setAOLoginType(aoLoginType)
        (activity as? FragmentActivity)?.let { fragmentActivity ->
            bottomFragment.show(
                fragmentActivity,
                "AosFeedBottomAuthFragment",
            )
        }
    }
}
