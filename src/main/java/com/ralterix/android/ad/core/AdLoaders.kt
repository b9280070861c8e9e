/*
 * Loads and shows reward, interstitial, splash and feed ads. Each start method first checks that
 * the SDK is initialised. It then picks either the real ad types or the local ones, based on
 * AdConfigCache.isBlack(). Next it takes the most recently added matching ad from the shared
 * adPool, or else launches a load in the process-wide scope, and hands the ad to a renderer
 * together with a callback object. preloadInterstitialAd is the only method here that adds to the
 * pool, and every path that renders a pooled ad removes it. onAdFinished fires when the SDK is not
 * initialised or a load returns AdLoadError, so callers are not left waiting.
 */
package com.ralterix.android.ad.core

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralterix.android.ad.core.feed.FeedAd
import com.ralterix.android.ad.core.feed.FeedAdLoader
import com.ralterix.android.ad.core.feed.LocalFeedAd
import com.ralterix.android.ad.core.feed.LocalFeedAdLoader
import com.ralterix.android.ad.core.feed.LocalFeedAdRenderer
import com.ralterix.android.ad.core.feed.TemplateFeedRenderer
import com.ralterix.android.ad.core.interstitial.InterstitialAd
import com.ralterix.android.ad.core.interstitial.InterstitialAdLoader
import com.ralterix.android.ad.core.interstitial.InterstitialAdRenderer
import com.ralterix.android.ad.core.interstitial.LocalInsertAdRenderer
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAd
import com.ralterix.android.ad.core.interstitial.LocalInterstitialAdLoader
import com.ralterix.android.ad.core.reward.LocalRewardAd
import com.ralterix.android.ad.core.reward.RewardAd
import com.ralterix.android.ad.core.splash.LocalSplashAd
import com.ralterix.android.ad.core.splash.LocalSplashAdLoader
import com.ralterix.android.ad.core.splash.LocalSplashRender
import com.ralterix.android.ad.core.splash.SplashAd
import com.ralterix.android.ad.core.splash.SplashAdRequester
import com.ralterix.android.ad.core.splash.SplashRenderer
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.ralterix.android.ad.utils.Logger
import java.util.WeakHashMap
import kotlinx.coroutines.launch

object AdLoaders {

    /**
     * Lazy, so the scope is only fetched on the first launch. It is tied to the process lifecycle
     * rather than to the calling activity, so a load keeps running after the screen that started
     * it goes away.
     */
    val appScope = lazy { ProcessLifecycleOwner.get().lifecycleScope }

    /**
     * Holds ads that are already loaded. Lookups use lastOrNull with a type check, so the newest
     * ad of the requested kind wins. In this file, entries are added only by
     * preloadInterstitialAd.
     */
    val adPool = ArrayList<Ad>()

    /**
     * 自动释放 callback map, key是activity
     */
    private val autoReleaseMap = WeakHashMap<Activity, AdEventCallback>()

    /**
     * Must be called from a coroutine because load suspends. A success renders the ad. An
     * AdLoadError with code 200 grants the reward without showing anything. Any other error code
     * goes to onInvalid. A result that is neither success nor error triggers no callback at all.
     */
    suspend inline fun loadAndRenderRewardAd(activity: Activity,
                                                     noinline onReward: () -> Unit,
                                                     noinline onInvalid: (Int) -> Unit,
                                                     adLoader: AdLoader,
                                                     renderCallback: RenderCallback,
                                                     renderer: AdRender) {
        val adLoadResult = adLoader.load(activity)
        if (adLoadResult is AdLoadResult.AdLoadSuccess) {
            // The loader must yield a RewardAd, otherwise this cast throws ClassCastException.
            renderer.render(adLoadResult.ad as RewardAd, renderCallback)
        } else if (adLoadResult is AdLoadResult.AdLoadError) {
            // 错误码200时回调奖励
            if (adLoadResult.code == 200) {
                onReward.invoke()
            } else {
                onInvalid.invoke(adLoadResult.code)
            }
        }
    }

    /**
     * Same flow as loadAndRenderRewardAd, except that the loaded ad must be a LocalRewardAd for
     * the cast and the renderer.
     */
    suspend inline fun loadAndRenderLocalRewardAd(activity: Activity,
                                                          noinline onReward: () -> Unit,
                                                          noinline onInvalid: (Int) -> Unit,
                                                          adLoader: AdLoader,
                                                          renderCallback: RenderCallback,
                                                          renderer: AdRender) {
        val adLoadResult = adLoader.load(activity)
        if (adLoadResult is AdLoadResult.AdLoadSuccess) {
            renderer.render(adLoadResult.ad as LocalRewardAd, renderCallback)
        } else if (adLoadResult is AdLoadResult.AdLoadError) {
            // 错误码200时回调奖励
            if (adLoadResult.code == 200) {
                onReward.invoke()
            } else {
                onInvalid.invoke(adLoadResult.code)
            }
        }
    }

    /**
     * Fire-and-forget. It returns at once and gives no callback. When the SDK is not initialised
     * or the user is blacklisted, it does nothing at all.
     */
    fun preloadInterstitialAd(activity: Activity) {
        if (!AdSdk.isSdkInit()) {
            return
        }
        if (AdConfigCache.isBlack()) {
            // 黑名单用户不预加载广告
            return
        }
        Logger.info("CJAdSdk.AdLoad", "start to preload InterstitialAd")
        // The coroutine holds a reference to activity until the load completes.
        appScope.value.launch {
            val adLoader = InterstitialAdLoader()
            val adLoadResult = adLoader.load(activity)
            // Only real InterstitialAd results reach the pool here, so the local interstitial
            // branch below finds a pooled ad only if something else added one. A failure is logged
            // and not retried.
            if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                adPool.add(adLoadResult.ad)
                Logger.info("CJAdSdk.AdLoad", "preload InterstitialAd success.")
            } else {
                Logger.info("CJAdSdk.AdLoad", "preload InterstitialAd failed.")
            }
        }
    }

    /**
     * 插屏广告
     */
    fun startInterstitialAd(
            activity: Activity,
            onAdShow: () -> Unit,
            onAdFinished: () -> Unit,
            onAdLoaded: (Ad) -> Unit
    ) {
        if (!AdSdk.isSdkInit()) {
            Logger.info("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished.invoke()
            return
        }
        // 黑名单用户加载本地广告
        val loadRealAd = !AdConfigCache.isBlack()
        if (loadRealAd) {
            val adLoader: AdLoader = InterstitialAdLoader()
            val renderer: AdRender = InterstitialAdRenderer(activity)
            val callback = InterstitialAdCallback(activity, onAdShow, onAdFinished)

            // A pooled ad skips loading entirely, so onAdLoaded and render run synchronously on
            // the caller's thread.
            val ad = adPool.lastOrNull { it is InterstitialAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as InterstitialAd, callback)
                // Removed after rendering, so each pooled ad is shown at most once.
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                // lifecycleScope dispatches on the main thread, so onAdLoaded and render run there
                // once the load resumes.
                appScope.value.launch {
                    val adLoadResult = adLoader.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as InterstitialAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        // On error only onAdFinished is called; onAdShow never fires for this
                        // request.
                        onAdFinished.invoke()
                    }
                }
            }
        } else {
            Logger.info("CJAdSdk.AdLoad", "in black mode, start to load local InterstitialAd")
            // Local path: same pool-then-load order as the real path, but with local interstitial
            // types.
            val adLoader: AdLoader = LocalInterstitialAdLoader()
            val renderer: AdRender = LocalInsertAdRenderer(activity)
            val callback = FeedLoader(onAdShow, onAdFinished)

            val ad = adPool.lastOrNull { it is LocalInterstitialAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as LocalInterstitialAd, callback)
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                appScope.value.launch {
                    val adLoadResult = adLoader.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as LocalInterstitialAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        onAdFinished.invoke()
                    }
                }
            }
        }
    }

    /**
     * 插屏广告
     */
    fun startInterstitialAd(
            activity: Activity,
            onAdFinished: () -> Unit={}
    ) {
        // Convenience overload. Show and loaded notifications are dropped, and onAdFinished
        // defaults to a no-op.
        startInterstitialAd(activity, {}, onAdFinished, {})
    }

    /**
     * 开屏广告
     */
    fun startSplashAd(activity: Activity,
                      adContainer: FrameLayout,
                      isSplash: Boolean,
                      onAdLoaded: (Ad) -> Unit,
                      onAdShow: () -> Unit,
                      onAdFinished: () -> Unit,) {
        if (!AdSdk.isSdkInit()) {
            Logger.info("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished.invoke()
            return
        }
        // 黑名单用户加载本地广告
        val loadRealAd = !AdConfigCache.isBlack()
        if (loadRealAd) {
            // isSplash and adContainer are passed only to the requester. A pooled SplashAd is
            // rendered without this requester ever running.
            val requester: AdLoader = SplashAdRequester(isSplash, adContainer)
            val renderer = SplashRenderer(adContainer)
            val callback = CloseClickListener(activity, onAdShow, onAdFinished)

            // As with interstitials, the newest SplashAd in the pool is used and then removed.
            val ad = adPool.lastOrNull { it is SplashAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as SplashAd, callback)
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                appScope.value.launch {
                    val adLoadResult = requester.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as SplashAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        onAdFinished.invoke()
                    }
                }
            }
        } else {
            Logger.info("CJAdSdk.AdLoad", "in black mode, start to load local SplashAd")
            // Blacklisted users get the local splash loader; the renderer draws into the same
            // adContainer.
            val adLoader: AdLoader = LocalSplashAdLoader()
            val renderer: AdRender = LocalSplashRender(activity, adContainer)
            val callback = BasePresenter2(activity, onAdShow, onAdFinished)

            // Only a LocalSplashAd in the pool satisfies this branch; real SplashAds are ignored
            // here.
            val ad = adPool.lastOrNull { it is LocalSplashAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as LocalSplashAd, callback)
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                appScope.value.launch {
                    val adLoadResult = adLoader.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as LocalSplashAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        onAdFinished.invoke()
                    }
                }
            }
        }
    }

    /**
     * 信息流广告
     */
    fun startFeedAd(
            activity: Activity,
            adContainer: ViewGroup,
            onAdLoaded: (Ad) -> Unit,
            onAdShown: (Ad, containerHeight: Int, containerWidth: Int) -> Unit,
            onAdFinished: () -> Unit
    ) {
        if (!AdSdk.isSdkInit()) {
            Logger.info("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
            onAdFinished.invoke()
            return
        }

        // 黑名单用户直接加载本地信息流广告
        if (AdConfigCache.isBlack()) {
            Logger.info("CJAdSdk.AdLoad", "load local feed ad , isVip false, isBlack ${AdConfigCache.isBlack()}")
            val scope = appScope
            // One AdEventCallback per activity, reused by every feed ad in that activity. The
            // release lambda removes the entry, so a later feed ad in that activity creates a
            // fresh callback. The WeakHashMap key does not keep the activity alive.
            val autoReleaseCallback = autoReleaseMap.getOrPut(activity) {
                AdEventCallback(activity) { activity ->
                    Logger.info("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onRelease called, remove from autoReleaseMap")
                    autoReleaseMap.remove(activity)
                }
            }
            val adLoader: AdLoader = LocalFeedAdLoader()
            val renderer: AdRender = LocalFeedAdRenderer(adContainer, activity)
            // ContactDialogTouchListener combines the caller's shown and finished callbacks with
            // the per-activity release callback.
            val callback = ContactDialogTouchListener(onAdShown, autoReleaseCallback, onAdFinished)

            // Only a pooled LocalFeedAd matches here, so real FeedAds in the pool stay untouched
            // for the other path.
            val ad = adPool.lastOrNull { it is LocalFeedAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as LocalFeedAd, callback)
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                scope.value.launch {
                    val adLoadResult = adLoader.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as LocalFeedAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        onAdFinished.invoke()
                    }
                }
            }
            // Without this return, blacklisted users would also go on to load a real feed ad.
            return
        }

        // Local function so it can run either now or later via post, capturing onAdLoaded,
        // onAdShown and onAdFinished from the enclosing call.
        fun showFeedAd(activity: Activity, adContainer: ViewGroup) {
            // container view未布局完成时宽度为0
            var calculateWidth = adContainer.width - adContainer.paddingLeft - adContainer.paddingRight
            // Example: width 1080 with 24 px of padding on each side gives 1032. An unlaid
            // container gives 0 - 0 - 0 = 0, and padding wider than the view gives a negative
            // value; both fall back to the screen width.
            if (calculateWidth <= 0) {
                // 宽度无效时使用屏幕宽度
                calculateWidth = activity.resources.displayMetrics.widthPixels
            }
            Logger.info("CJAdSdk.AdLoad.Feed", "startFeedAd calculated width $calculateWidth, screenWidth = ${activity.resources.displayMetrics.widthPixels}")
            // Same process-wide scope as the other paths, read through the lazy wrapper when the
            // load launches.
            val scope = appScope
            // Shares the same per-activity entry as the local feed path.
            val autoReleaseCallback = autoReleaseMap.getOrPut(activity) {
                AdEventCallback(activity) { activity ->
                    Logger.info("CJAdSdk.AdAutoRelease", "${activity.javaClass.name} onRelease called, remove from autoReleaseMap")
                    autoReleaseMap.remove(activity)
                }
            }
            // The computed width is passed to the loader, so it reflects the container at the
            // moment showFeedAd runs, not when startFeedAd was called.
            val adLoader: AdLoader = FeedAdLoader(calculateWidth)
            val renderer: AdRender = TemplateFeedRenderer(adContainer, activity)
            val callback = ContactDialogTouchListener(onAdShown, autoReleaseCallback, onAdFinished)

            // A pooled FeedAd was loaded with whatever width was used at that time, not
            // calculateWidth.
            val ad = adPool.lastOrNull { it is FeedAd }
            if (ad != null) {
                Logger.info("CJAdSdk.AdLoad", "load ad success from adPool. ")
                onAdLoaded.invoke(ad)
                renderer.render(ad as FeedAd, callback)
                adPool.remove(ad)
            } else {
                Logger.info("CJAdSdk.AdLoad", "start to load ad . ")
                // The load runs in the process scope, so rendering into adContainer may happen
                // after the container has been detached.
                scope.value.launch {
                    val adLoadResult = adLoader.load(activity)
                    if (adLoadResult is AdLoadResult.AdLoadSuccess) {
                        onAdLoaded.invoke(adLoadResult.ad)
                        // 加载并渲染广告
                        renderer.render(adLoadResult.ad as FeedAd, callback)
                    } else if (adLoadResult is AdLoadResult.AdLoadError) {
                        // Errors end the request through onAdFinished only; onAdShown is never
                        // called.
                        onAdFinished.invoke()
                    }
                }
            }
        }

        // 容器未布局完成时，post到布局之后再计算宽度
        if (adContainer.isLaidOut) {
            // Already laid out, so the width is valid and the ad starts synchronously.
            showFeedAd(activity, adContainer)
        } else {
            // post queues the call on the view's message queue. showFeedAd still runs exactly
            // once, reading the width at that later point.
            adContainer.post { showFeedAd(activity, adContainer) }
        }
    }

    fun showMessage(activity: Activity, msg: String) {
        // runOnUiThread lets this be called from any thread. It runs immediately when the caller
        // is already on the UI thread.
        activity.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show() }
    }


}
