/*
 * Shows the home feed. It reads a FeedsHomePageConfig from the intent, or builds a default one,
 * and registers its extra event params for every feed event report. It then shows
 * AosFeedsHomeFragment in fl_content under a fixed tag. onDestroy clears the service manager.
 */
package com.bytedance.awemeopen.apps.framework.feed.home

import android.os.Bundle
import com.bytedance.awemeopen.AosControllerImpl
import com.bytedance.awemeopen.R
import com.bytedance.awemeopen.apps.framework.framework.AosSimpleBaseActivity
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfig
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfigBuilder

class AosHomeFeedActivity : AosSimpleBaseActivity() {
    override fun layoutRes(): Int {
        return R.layout.aos_activity_home_feed
    }

    override fun onBind() {
        super.onBind()

        // A missing extra falls back to a config built from the builder's defaults.
        val feedsHomePageConfig: FeedsHomePageConfig = intent.getParcelableExtra(key_data_parcelable)
                ?: FeedsHomePageConfigBuilder.obtain().build()
        //添加推荐feed页所有事件的通用参数
        AoServiceManager.get(IEventReportService::class.java)
            .setBusinessCommonParamsMergeLateProvider(feedsHomePageConfig.extraEventParams)

        // Reuses a fragment already registered under the tag, for example after recreation, rather
        // than adding a second one.
        val fragment: AosFeedsHomeFragment =
            supportFragmentManager.findFragmentByTag(fragmentTag) as? AosFeedsHomeFragment
                ?: AosFeedsHomeFragment::class.java.newInstance()
        fragment.arguments = Bundle().apply {
            putParcelable(AosFeedsHomeFragment.key_arguments, feedsHomePageConfig)
        }
        AosControllerImpl.showFragment(
            supportFragmentManager,
            R.id.fl_content,
            fragment.fragment(),
            fragmentTag
        )
    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        val loginService = AosControllerImpl.loginService

        // Runs after super.onDestroy, so it happens once the base teardown is done.
        AoServiceManager.clear()
    }

    companion object {
        /**
         * Intent extra key for the page config.
         */
        private const val key_data_parcelable = "key_data_parcelable"
        /**
         * Tag used both to look up and to show the home fragment.
         */
        private const val fragmentTag = "tag_AosRecommendFeedFragment"

    }
}
