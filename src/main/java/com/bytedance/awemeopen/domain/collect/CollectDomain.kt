/*
 * Collects or cancels the collect of an aweme after checking privacy and network preconditions,
 * and reports the outcome through the config's resultCallback as a failure code or the aid.
 * Without a token, the config's showListener receives the request and no repository call is made.
 * With a token, the repository call runs on the IO pool and its result is handled on the UI
 * thread. A successful result is cached in collectStates by aid and announced to listeners, and
 * isAwemeCollected prefers this cache over the aweme's own flag.
 */
package com.bytedance.awemeopen.domain.collect

import android.content.Context
import com.bytedance.awemeopen.AuthorMatcher
import com.bytedance.awemeopen.CollectConfig
import com.bytedance.awemeopen.CollectListener
import com.bytedance.awemeopen.ShareRequest
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.support.AoCodeResult
import com.bytedance.awemeopen.infra.util.NetworkUtils

class CollectDomain {
    @Suppress("MemberVisibilityCanBePrivate")
    val tag = "CollectDomain"

    /**
     * After each successful change, every listener receives onAidChanged(aid) on the UI thread.
     */
    val listeners = ArrayList<CollectListener>()

    //key:aid
    var collectStates = mutableMapOf<String, Boolean>()

    fun collectOrCancelCollect(
        context: Context, aweme: Aweme, type: Int,
        collectConfig: CollectConfig, enabled: Boolean
    ) {

        collectConfig.run {
            // For the user's own aweme, privateStatus 1 fails with 102. For anyone else's aweme,
            // privateStatus 2 fails with 103 unless the author's followStatus is 2.
            if (AuthorMatcher.isSameAuthor(aweme, userHolder)) {
                if (aweme.status?.privateStatus == 1) {
                    resultCallback?.invoke(AoCodeResult.factory.createFailure(102))
                    return
                }
            } else {
                if (aweme.status?.privateStatus == 2 && aweme.author?.followStatus != 2) {
                    resultCallback?.invoke(AoCodeResult.factory.createFailure(103))
                    return
                }
            }
            //没网络
            if (!NetworkUtils.isNetworkAvailable(context)) {
                resultCallback?.invoke(AoCodeResult.factory.createFailure(101))
                return
            }
        }
        // This throws if aid is null, but only after the privacy and network checks have passed.
        val aid = aweme.aid!!

        val successThen: (aid: String, collected: Boolean) -> Unit = { aid, collected ->
            collectStates[aid] = collected
            listeners.forEach {
                it.onAidChanged(aid)
            }
        }
        val request =
            ShareRequest(context, aid, type, enabled, collectConfig, successThen)

        val token = collectConfig.tokenSource.invoke()
        // Both a null token and an empty token lead to showListener being given the request.
        if (token.isNullOrEmpty()) {
            collectConfig.showListener?.invoke(context, request)
        } else {
            AoPool.executeIO {
                // The repository request runs on the IO thread, its result is handled on the UI thread
                val repoResult = collectConfig.collectRepo.invoke(token, request.type, request.aid, request.enabled)
                AoPool.runOnUIThread {
                    repoResult.onResultWithLogin({
                        // A non-zero code is reported as 100, the same as a failed request.
                        if (it.code == 0) {
                            // The requested enabled value becomes the cached state. For example,
                            // with enabled false, collectStates[aid] becomes false.
                            request.successThen(request.aid, request.enabled)
                            collectConfig.resultCallback?.invoke(AoCodeResult(request.aid))
                        } else {
                            collectConfig.resultCallback?.invoke(AoCodeResult.factory.createFailure(100))
                        }
                    }, { _, _ ->
                        collectConfig.resultCallback?.invoke(AoCodeResult.factory.createFailure(100))
                    }, {
                        // The third callback calls showListener with a null request instead of the
                        // original one.
                        collectConfig.showListener?.invoke(request.context, null)
                    })
                }
            }
        }
    }

    fun isAwemeCollected(aweme: Aweme): Boolean {
        // The cached state wins. After a successful cancel, this returns false even if
        // aweme.isCollected is still true.
        return collectStates[aweme.aid] ?: aweme.isCollected
    }

}
