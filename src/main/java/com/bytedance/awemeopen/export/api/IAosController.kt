/*
 * Declares the host-facing entry of the content SDK. Page configs and card configs go in, and
 * fragments, card views or an activity launch come out. Sign-in is limited to autoLogin with a
 * LoginCallback and logout, and onBackPressed lets the SDK see the back key first.
 */
package com.bytedance.awemeopen.export.api

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.awemeopen.HomeFragmentHost
import com.bytedance.awemeopen.LoginCallback
import com.bytedance.awemeopen.PlayerController
import com.bytedance.awemeopen.VideoCardView
import com.bytedance.awemeopen.export.api.card.middle.config.AosMiddleVideoCardConfig
import com.bytedance.awemeopen.export.api.card.small.config.AosSmallVideoCardConfig
import com.bytedance.awemeopen.export.api.feed.pages.recommend.IRecFeedFragment
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfig
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel

/**
 * The content SDK's entry for a host: its feed pages and cards, sign-in, back presses and preload
 * (AosControllerImpl).
 */
interface IAosController {
    fun recycle()

    fun showFragment(fragmentManager: FragmentManager, @IdRes viewId: Int, fragment: Fragment, tag: String)

    /**
     * Gives back a HomeFragmentHost rather than a bare Fragment.
     */
    fun createHomeFeedFragment(fragmentManager: FragmentManager, tag: String, pageConfig: FeedsHomePageConfig): HomeFragmentHost

    fun autoLogin(context: Context, loginCallback: LoginCallback?)

    /**
     * Wraps the fragment in IRecFeedFragment so the host can also pass on its hidden state.
     */
    fun createRecFeedFragment(pageConfig: FeedPageConfig): IRecFeedFragment

    fun getMiddleVideoCardView(cardConfigModel: AosMiddleVideoCardConfig): VideoCardView

    fun getSmallVideoCardView(cardConfigModel: AosSmallVideoCardConfig): VideoCardView

    fun getTopPlayerController(): PlayerController?

    fun logout(context: Context)

    fun onBackPressed(activity: FragmentActivity): Boolean

    fun openFeedActivity(context: Context, pageConfig: FeedsHomePageConfig)

    /**
     * The two overloads take the same models, as varargs or as a list.
     */
    fun preload(vararg data: AosAwemePreloadModel)

    fun preload(list: List<AosAwemePreloadModel>)
}
