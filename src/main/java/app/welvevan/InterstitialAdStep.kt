/*
 * A workflow step that always enters and, while the activity is alive, asks the callback to show
 * an interstitial. The workflow moves on only when the callback calls next(); a finishing activity
 * moves on at once.
 */
package app.welvevan

import android.app.Activity
import com.ralterix.android.ad.workflow.WorkFlow
import com.ralterix.android.ad.workflow.WorkflowNode

class InterstitialAdStep(private val activity: Activity, private val callback:WelveVanCallback) : WorkflowNode {
    override fun shouldEnter(): Boolean {
        return true
    }

    override fun enter( ctx: WorkFlow) {
        if (activity.isFinishing || activity.isDestroyed) {
            WorkflowNode.WorkflowNavigator.proceed(ctx)
            return
        }
        callback.showInterstitial(object : NextStep {
            override fun next() {
                WorkflowNode.WorkflowNavigator.proceed(ctx)
            }
        })
    }


}
