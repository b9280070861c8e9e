/*
 * Declares an open view holder that keeps its item view, the likes view model and the activity as
 * fields; parent and lifecycleOwner are only constructor parameters.
 */
package com.bytedance.awemeopen

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.awemeopen.apps.framework.profile.likes.UserProfileLikesFragmentViewModel

open class LikesViewHolder(
    val itemView: View,
    parent: ViewGroup,
    lifecycleOwner: LifecycleOwner,
    @JvmField val vm: UserProfileLikesFragmentViewModel,
    @JvmField val activity: FragmentActivity
)
