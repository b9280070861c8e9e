/*
 * Handles collecting and un-collecting an aweme through CollectDomain, behind AwemeDownloader
 * method names. fetchDownloadUrl and download each work out the aweme's current collected state,
 * with the local map read first. If that state already matches the method, they answer with a
 * result built from the aid. Otherwise they call collectOrCancelCollect with a false or true flag.
 * Each call builds its own CollectConfig carrying the caller's callback, a login prompt, token and
 * user suppliers, and the request function, while listeners and recorded states live in the one
 * shared collectDomain.
 */
package com.bytedance.awemeopen.appserviceimpl.collect

import android.content.Context
import com.bytedance.awemeopen.AwemeDownloader
import com.bytedance.awemeopen.CollectListener
import com.bytedance.awemeopen.CollectConfig
import com.bytedance.awemeopen.ItemCollectRequester
import com.bytedance.awemeopen.LoginResultProcessor
import com.bytedance.awemeopen.ServiceRegistry
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.login.ILoginService
import com.bytedance.awemeopen.domain.collect.CollectDomain
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.login.AOLoginType
import com.bytedance.awemeopen.infra.support.AoCodeResult
import com.bytedance.awemeopen.infra.util.ActivityUtil

class CollectService: AwemeDownloader {
    /**
     * Every method here reads this single instance's collectStates and listeners, so replacing it
     * switches all of them to the new instance's state.
     */
    var collectDomain = CollectDomain()

    override fun fetchDownloadUrl(
        context: Context,
        aweme: Aweme,
        status: Int,
        callback: (AoCodeResult<String>) -> Unit,
    ) {
        val config = createConfig(context, callback)
        // A locally recorded state takes precedence over the aweme's own flag
        val collected = collectDomain.collectStates[aweme.aid] ?: aweme.isCollected
        // When the aweme is not collected, the callback gets a result built from the aid and no
        // collect request is made.
        if (!collected) {
            config.resultCallback?.invoke(AoCodeResult(aweme.aid))
        } else {
            try {
                // This method passes false where download passes true. A thrown exception becomes
                // failure 100 on the same callback and is logged under the domain's tag.
                collectDomain.collectOrCancelCollect(context, aweme, status, config, false)
            } catch (e: Exception) {
                config.resultCallback?.invoke(AoCodeResult.factory.createFailure(100))
                AoLogger.e(collectDomain.tag, e)
            }
        }
    }

    override fun download(
        context: Context,
        aweme: Aweme,
        status: Int,
        callback: (AoCodeResult<String>) -> Unit,
    ) {
        val config = createConfig(context, callback)
        // A locally recorded state takes precedence over the aweme's own flag
        val collected = collectDomain.collectStates[aweme.aid] ?: aweme.isCollected
        // This is the mirror of fetchDownloadUrl: an aweme that is already collected is answered
        // with the aid and no request is made.
        if (collected) {
            config.resultCallback?.invoke(AoCodeResult(aweme.aid))
        } else {
            try {
                collectDomain.collectOrCancelCollect(context, aweme, status, config, true)
            } catch (e: Exception) {
                config.resultCallback?.invoke(AoCodeResult.factory.createFailure(100))
                AoLogger.e(collectDomain.tag, e)
            }
        }
    }

    override fun getFileSize(aweme: Aweme): Long {
        // Adjusts the server count by a collect state changed locally
        val count = if (!aweme.isCollected && collectDomain.isAwemeCollected(aweme)) 1
            else if (aweme.isCollected && !collectDomain.isAwemeCollected(aweme)) -1 else 0
        return (aweme.statistics?.collectCount ?: 0L) + count
    }

    override fun addListener(listener: CollectListener) {
        // Keeps each listener in the list at most once, so a single removeListener call takes it
        // out.
        if (!collectDomain.listeners.contains(listener)) {
            collectDomain.listeners.add(listener)
        }
    }

    override fun isCached(aweme: Aweme): Boolean {
        // Reports the domain's view of the state, which can differ from aweme.isCollected after a
        // local change.
        return collectDomain.isAwemeCollected(aweme)
    }

    override fun removeListener(listener: CollectListener) {
        collectDomain.listeners.remove(listener)
    }

    /**
     * The token and user lambdas query the login service each time they are invoked, so they see
     * the login state at that moment rather than when the config was built. A missing access token
     * becomes an empty string, but a missing secUid stays null.
     */
    fun createConfig(
        context: Context,
        callback: (AoCodeResult<String>) -> Unit,
    ): CollectConfig {
        return CollectConfig().apply {
            // Reports failure 100 to the caller first. Login then starts only for a non-null request
            // with a resolvable activity.
            showListener = { showContext, request ->
                callback(AoCodeResult.factory.createFailure(100))
                if (request != null) {
                    val activity = ActivityUtil.getActivityIfNecessary(showContext)
                    if (activity != null) {
                        AoViewUtils.startLogin(
                            ServiceRegistry.getService(ILoginService::class.java),
                            activity,
                            AOLoginType.AOLoginType_COLLECT,
                            LoginResultProcessor(request)
                        )
                    } else {
                        AoLogger.e("CollectService", "start login fail activity is null")
                    }
                }
            }
            // The same callback receives the short-circuit results, request results, the exception
            // failure and the login-prompt failure.
            resultCallback = callback
            tokenSource = {
                ServiceRegistry.getService(ILoginService::class.java).getLoginInfo(context)?.accessToken ?: ""
            }
            userHolder = {
                ServiceRegistry.getService(ILoginService::class.java).getLoginInfo(context)?.secUid
            }
            collectRepo = ItemCollectRequester::collectItem
        }
    }
}
