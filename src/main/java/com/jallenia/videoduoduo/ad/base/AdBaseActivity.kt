/*
 * Wraps the ad SDK's interstitial, feed and reward-video calls for activities. Each call is gated
 * by JumpUtils.reporter's check(): when it returns true, the ad is skipped and the caller's finish
 * or reward callback runs at once. Reward videos reuse the newest matching ad in AdLoaders.adPool,
 * or else launch a load in AdLoaders.appScope, and AdConfigCache.isBlack() picks the loader. The
 * shared flag m_2.b is cleared on finish and back press, and a true value in onResume shows one
 * interstitial.
 */
package com.jallenia.videoduoduo.ad.base

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.util.JumpUtils
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.google.common.collect.m_2
import com.ralterix.android.ad.core.Ad
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.DialogConfirmClickListener
import com.ralterix.android.ad.core.DismissClickListener2
import com.ralterix.android.ad.core.reward.AdSource
import com.ralterix.android.ad.core.reward.AdView
import com.ralterix.android.ad.core.reward.ItemData
import com.ralterix.android.ad.core.reward.LocalRewardAdLoader
import com.ralterix.android.ad.core.reward.RewardAd
import com.ralterix.android.ad.core.reward.RewardShower
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.Logger
import kotlinx.coroutines.launch

abstract class AdBaseActivity<VM : BaseViewModel<*>,DB : ViewDataBinding> : BaseActivity<VM,DB>() {

    /**
     * On the skip path only onAdFinished runs, so onAdShow is never called there.
     */
    fun adStartInterstitial(onAdShow: () -> Unit = {}, onAdFinished: () -> Unit = {}) {
        // when the config check passes, ads are skipped
        if(!JumpUtils.reporter!!.check()) {
            AdLoaders.startInterstitialAd(this,
                onAdShow = { onAdShow() },
                onAdFinished = { onAdFinished() },
                onAdLoaded = {})
        }else{
            onAdFinished.invoke()
        }
    }

    fun startFeedAd(adContainer:ViewGroup){
        val onAdLoaded: (ad: Ad)->Unit = {}
        val onAdShown: Function3<Ad, Int, Int, Unit> = { ad: Ad, px: Int, py: Int ->}
        val onAdFinished:()->Unit ={}
        if(!JumpUtils.reporter!!.check()){
            // Captures the container's visibility before loading so the finish callback can
            // restore it: a GONE container becomes VISIBLE while the ad shows and GONE again
            // afterwards.
            val visibility = adContainer.visibility
            AdLoaders.startFeedAd(
                this@AdBaseActivity,
                adContainer,
                {
                    adContainer.visibility = View.VISIBLE
                    onAdLoaded.invoke(it)
                },
                onAdShown,
                {
                    adContainer.removeAllViews()
                    adContainer.visibility = visibility
                    onAdFinished.invoke()
                })
        }
    }


    /**
     * onReward is required here, and on the skip path it runs directly, so a skipped ad counts as
     * a granted reward.
     */
    fun startRewardVideoAD(
        onAdShow: () -> Unit = {},
        onReward: () -> Unit,
        onInvalid: (code: Int) -> Unit = {}
    ) {
        val always: () -> Unit = {  }
        if (!JumpUtils.reporter!!.check()) {
            // Each wrapper calls the caller's callback first and then always, so anything placed
            // in always runs after every outcome.
            val onAdShow1: () -> Unit = {
                onAdShow.invoke()
                always.invoke()
            }
            val onReward1: () -> Unit = {
                onReward.invoke()
                always.invoke()
            }
            val onInvalid1: (Int) -> Unit = {
                onInvalid.invoke(it)
                always.invoke()
            }
            if (AdSdk.isInitialized()) {
                // A black-listed config does not end the reward flow; it switches from the
                // AdView/ItemData path to the LocalRewardAdLoader/RewardShower path below.
                val shouldLoadAd = !AdConfigCache.isBlack()
                val adPool = AdLoaders.adPool
                if (shouldLoadAd) {
                    val act = this@AdBaseActivity
                    val adView = AdView()
                    val itemData = ItemData(act)
                    val showOnAdClickListener =
                        DismissClickListener2(act, onAdShow1, onReward1, onInvalid1)
                    // reuse the most recently pooled ad, if any
                    val adSrc = adPool.findLast { it is AdSource } as? AdSource
                    if (adSrc != null) {
                        Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                        itemData.show(adSrc, showOnAdClickListener)
                        adPool.remove(adSrc)
                    } else {
                        Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                        // The load runs as a coroutine in AdLoaders.appScope, so this method
                        // returns before any ad exists and results arrive only through the
                        // callbacks.
                        AdLoaders.appScope.value.launch {
                            AdLoaders.loadAndRenderRewardAd(
                                act,
                                onReward1,
                                onInvalid1,
                                adView,
                                showOnAdClickListener,
                                itemData
                            )
                        }
                    }
                } else {
                    Logger.info(
                        "CJAdSdk.AdLoad",
                        "Ad will not load, isVip false, isBlack " + AdConfigCache.isBlack()
                    )
                    val act = this@AdBaseActivity
                    val adLoader = LocalRewardAdLoader()
                    val adShower = RewardShower()
                    adShower.activity = act
                    // This listener receives only the reward and invalid wrappers, so onAdShow is
                    // not passed on to the local path.
                    val showOnAdClickListener = DialogConfirmClickListener(onReward1, onInvalid1)
                    val rewardAd = adPool.findLast { it is RewardAd } as? RewardAd
                    if (rewardAd != null) {
                        Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                        adShower.show(rewardAd, showOnAdClickListener)
                        adPool.remove(rewardAd)
                    } else {
                        Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                        AdLoaders.appScope.value.launch {
                            AdLoaders.loadAndRenderLocalRewardAd(act, onReward1, onInvalid1, adLoader, showOnAdClickListener, adShower)
                        }
                    }
                }

            } else {
                Logger.info("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
                // Without an initialized SDK the caller gets onInvalid with code 0, followed by
                // always.
                onInvalid1.invoke(0)
            }
        }else{
            onReward.invoke()
        }
    }


    /**
     * Opens the given screen from this activity.
     */
    fun navigationStartJumpActivity(activityClass: Class<*>) {
        startActivity(android.content.Intent(this, activityClass))
    }

    /**
     * Clearing m_2.b before finishing stops a pending flag from triggering an interstitial in a
     * later onResume.
     */
    final override fun finish() {
        m_2.b = false
        super.finish()
    }

    /**
     * Forces fontScale to 1.0 on every resources access, so layouts ignore the system font size.
     * updateConfiguration runs only when the scale differs: 1.3 is reset to 1.0 once, and later
     * calls return the resources unchanged.
     */
    final override fun getResources(): Resources {
        val resources: Resources = super.getResources()
        val configuration: Configuration = resources.configuration
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * Does the same flag reset as finish, for the back-button path.
     */
    override fun onBackPressed() {
        m_2.b = false
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before showing, so the interstitial runs at most once each time the
        // flag is set, even if onResume fires again.
        if (m_2.b) {
            m_2.b = false
            adStartInterstitial()
        }
    }

}
