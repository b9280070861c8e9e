/*
 * Implements the SDK's public controller as one object through which a host opens the feed, builds
 * feed fragments and video card views, logs in and out, routes back presses and starts preloads.
 * Most methods hand off to another component: login and logout go to an ILoginService from
 * AoServiceManager, the top player comes from PlayerRegistry, and preloads go to
 * AwemePreloadManager. Page configs reach fragments and the feed activity as Parcelables under
 * fixed string keys. recycle clears AoServiceManager, but loginService is looked up only once,
 * when this object is first initialized.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.awemeopen.apps.framework.AosExtConfig
import com.bytedance.awemeopen.apps.framework.feed.home.AosFeedsHomeFragment
import com.bytedance.awemeopen.apps.framework.feed.home.AosHomeFeedActivity
import com.bytedance.awemeopen.apps.framework.feed.pages.recommend.AosRecommendFeedFragment
import com.bytedance.awemeopen.apps.framework.framework.AosBaseFragment
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.login.LoginAuthStrategy
import com.bytedance.awemeopen.export.api.IAosController
import com.bytedance.awemeopen.export.api.card.MiddleVideoCardLayout
import com.bytedance.awemeopen.export.api.card.SmallVideoCardLayout
import com.bytedance.awemeopen.export.api.card.middle.config.AosMiddleVideoCardConfig
import com.bytedance.awemeopen.export.api.card.small.config.AosSmallVideoCardConfig
import com.bytedance.awemeopen.export.api.feed.pages.recommend.IRecFeedFragment
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfig
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel

object AosControllerImpl: IAosController {

    /**
     * Bridges the login service's result listener to the host's optional LoginCallback. Success
     * drops the LoginInfo and calls onSuccess, and failure passes the message on. With a null
     * callback, both results are ignored.
     */
    class LoginCallbackAdapter(private val callback: LoginCallback?):
        LoginResultListener {
        override fun onLoginSuccess(loginInfo: LoginInfo) {
            callback?.onSuccess()
        }

        override fun onLoginFailure(message: String?) {
            callback?.onError(message)
        }

    }

    /**
     * Fetched once when the object initializes and reused for every later login and logout,
     * including calls made after recycle.
     */
    val loginService: ILoginService = AoServiceManager.get(ILoginService::class.java)

    override fun recycle() {
        AoServiceManager.clear()
    }

    override fun showFragment(
        fragmentManager: FragmentManager,
        @IdRes viewId: Int,
        fragment: Fragment,
        tag: String
    ) {
        // replace removes whatever fragment already sits in viewId before adding this one.
        // commitAllowingStateLoss lets the commit run even after the activity has saved its state,
        // so the change can be lost if that state is later restored.
        fragmentManager.beginTransaction()
            .replace(viewId, fragment, tag)
            .commitAllowingStateLoss()
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun createHomeFeedFragment(fragmentManager: FragmentManager, tag: String, pageConfig: FeedsHomePageConfig): HomeFragmentHost {
        // Reuses the fragment registered under tag only when it is the home feed type. When the
        // tag is unknown or holds another fragment type, a new one is built by reflection, which
        // is where the declared exceptions come from. The method never adds the fragment to
        // fragmentManager, so the caller must, for example through showFragment.
        var fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment !is AosFeedsHomeFragment) {
            fragment = AosFeedsHomeFragment::class.java.newInstance()
        }
        val feedsHomeFragment = fragment as AosFeedsHomeFragment
        // Arguments are replaced on every call, so a reused fragment also receives the new
        // pageConfig.
        feedsHomeFragment.arguments = Bundle().apply {
            putParcelable("arguments_AosFeedsHomeFragment", pageConfig)
        }

        return feedsHomeFragment
    }

    override fun autoLogin(
        context: Context,
        loginCallback: LoginCallback?
    ) {
        // Maps the configured auth mode to a strategy. Mode 1 forces the user to confirm inside
        // the SDK. Mode 2, and any other value such as 0, keeps the default host-grant strategy
        // with no second confirmation.
        var loginStrategy = LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
        val authStrategy = AosExtConfig.service.loginAuthMode()
        when (authStrategy) {
            1 -> loginStrategy = LoginAuthStrategy.SDK_FORCE_USER_CONFIRM
            2 -> loginStrategy = LoginAuthStrategy.HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM
        }
        // An adapter is built even for a null loginCallback, so the service always gets a
        // listener.
        loginService.autoLogin(
            context,
            LoginCallbackAdapter(loginCallback),
            loginStrategy
        )
    }

    override fun createRecFeedFragment(pageConfig: FeedPageConfig): IRecFeedFragment {
        // Every call returns a new fragment, with pageConfig passed as a Parcelable argument.
        val fragment = AosRecommendFeedFragment()
        fragment.arguments = Bundle().apply {
            putParcelable("FEED_PAGE_CONFIG_CONFIG_KEY", pageConfig)
        }
        return fragment
    }

    override fun getMiddleVideoCardView(cardConfigModel: AosMiddleVideoCardConfig): VideoCardView {
        return MiddleVideoCardLayout(cardConfigModel, cardConfigModel.context).createView()
    }

    override fun getSmallVideoCardView(cardConfigModel: AosSmallVideoCardConfig): VideoCardView {
        return SmallVideoCardLayout(cardConfigModel, cardConfigModel.context).createView()
    }

    override fun getTopPlayerController(): PlayerController? {
        // Returns the controller registered most recently. After a page removal it returns the
        // earliest remaining one, and null when no controller is registered.
        return PlayerRegistry.currentPlayerController
    }

    override fun logout(context: Context) {
        loginService.logout(context)
    }

    // Walks up to four levels of nested fragments; each level gives its parent a chance to consume the back press
    override fun onBackPressed(activity: FragmentActivity): Boolean {
        // Only fragments of the activity's support manager act as roots, and fragments below the
        // fourth level are never visited. The method returns true as soon as any fragment consumes
        // the press.
        val topChildFragmentManagerList = activity.supportFragmentManager.fragments
        for (topChildFragmentManagerItem in topChildFragmentManagerList) {

            topChildFragmentManagerItem ?: continue

            val secondChildFragmentManagerList = topChildFragmentManagerItem.childFragmentManager.fragments
            if (secondChildFragmentManagerList.size > 0) {
                for (secondChildFragmentManagerItem in secondChildFragmentManagerList) {

                    secondChildFragmentManagerItem ?: continue

                    val thirdChildFragmentManagerList = secondChildFragmentManagerItem.childFragmentManager.fragments
                    if (thirdChildFragmentManagerList.size > 0) {
                        for (thirdChildFragmentManagerItem in thirdChildFragmentManagerList) {

                            thirdChildFragmentManagerItem ?: continue

                            val fourthChildFragmentManagerList = thirdChildFragmentManagerItem.childFragmentManager.fragments
                            if (fourthChildFragmentManagerList.size > 0) {
                                for (fourthChildFragmentManagerItem in fourthChildFragmentManagerList) {

                                    fourthChildFragmentManagerItem ?: continue
                                    // At the deepest level, FragmentBackUtil decides. After each
                                    // fourth-level child, its third-level parent is asked
                                    // directly, so that parent may be asked once per child.
                                    if (FragmentBackUtil.handleBackPressed(fourthChildFragmentManagerItem))
                                        return true

                                    if (thirdChildFragmentManagerItem is AosBaseFragment<*>)
                                        if (thirdChildFragmentManagerItem.onBackPressed()) return true
                                }
                            }

                            // A third-level fragment with no children of its own is never asked
                            // itself. Only its second-level parent is asked, once for each
                            // third-level child.
                            if (secondChildFragmentManagerItem is AosBaseFragment<*>)
                                if (secondChildFragmentManagerItem.onBackPressed()) return true
                        }
                    }

                    if (topChildFragmentManagerItem is AosBaseFragment<*>)
                        if (topChildFragmentManagerItem.onBackPressed()) return true
                }
            }

            // Each top fragment is asked again after its subtree. When it has no children, this is
            // the only time it is asked.
            if (topChildFragmentManagerItem is AosBaseFragment<*>) {
                if (topChildFragmentManagerItem.onBackPressed()) return true
            }
        }
        return false
    }

    override fun openFeedActivity(context: Context, pageConfig: FeedsHomePageConfig) {
        val intent = Intent(context, AosHomeFeedActivity::class.java).apply {
            // Needed because context need not be an activity, and starting an activity from a
            // non-activity context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("key_data_parcelable", pageConfig)
        }
        // Playback timing starts only when no stats are already held. Repeated opens therefore
        // keep the first start time until currentHolder is set back to null.
        if (SingletonHolder.currentHolder == null) {
            SingletonHolder.currentHolder = PlaybackStats().apply {
                startTime = System.currentTimeMillis()
                name = "enter_play"
            }
        }
        context.startActivity(intent)
    }

    override fun preload(vararg data: AosAwemePreloadModel) {
        // Copies the varargs into a list so both overloads share one preload path.
        AwemePreloadManager.preload(data.toList())
    }

    override fun preload(list: List<AosAwemePreloadModel>) {
        AwemePreloadManager.preload(list)
    }
}
