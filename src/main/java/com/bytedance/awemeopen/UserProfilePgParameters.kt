/*
 * Bundles the view, view model, lifecycle owner, optional activity and fragment that profile page
 * code passes around together as one value.
 */
package com.bytedance.awemeopen

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.apps.framework.profile.AosUserProfileFragment
import com.bytedance.awemeopen.apps.framework.profile.UserProfileViewModel

/**
 * AosUserProfileFragment相关参数类
 */
data class UserProfilePgParameters(
    val fragmentView: View,
    val viewModel: UserProfileViewModel,
    val lifecycleOwner: LifecycleOwner,
    val activity: FragmentActivity?,
    val profileFragment: AosUserProfileFragment
) {
    /**
     * Replaces the generated toString and prints under the name UserProfilePGParameters; equals,
     * hashCode and copy stay generated.
     */
    override fun toString(): String {
        return "UserProfilePGParameters(fragmentView=$fragmentView, viewModel=$viewModel, lifecycleOwner=$lifecycleOwner, activity=$activity, profileFragment=$profileFragment)"
    }
}
