/*
 * Workflow step that always runs: it starts an interstitial ad and advances the workflow when the
 * loader calls onAdFinished.
 */
package com.ralterix.android.ad.workflow

import android.app.Activity
import com.ralterix.android.ad.core.AdLoaders
import com.ralterix.android.ad.utils.Logger

class InterstitialNode(
    private val activity: Activity
) : WorkflowNode {

    override fun shouldEnter(): Boolean = true // 始终执行

    override fun enter(workFlow: WorkFlow) {
        Logger.info("CJAdSdk.WorkFlow", "InterstitialNode enter.")
        // The workflow stays on this node until AdLoaders invokes the callback.
        AdLoaders.startInterstitialAd(activity = activity, onAdFinished = {
            WorkflowNode.WorkflowNavigator.proceed(workFlow)
        })
    }
}
