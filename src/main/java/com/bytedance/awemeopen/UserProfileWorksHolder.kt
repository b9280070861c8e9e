/*
 * Base holder for a profile works item that keeps its view, view model, activity and optional user
 * id provider. parent and lifecycleOwner are plain constructor parameters and are not stored.
 */
package com.bytedance.awemeopen

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.apps.framework.profile.works.UserProfileWorksFragmentViewModel

open class UserProfileWorksHolder(
    val itemView: View,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    val vm: UserProfileWorksFragmentViewModel,
    val activity: FragmentActivity,
    val userIdProvider: (() -> String)?
) {
}
