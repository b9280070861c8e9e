/*
 * A workflow step that always enters and asks the callback to show a splash ad, moving on through
 * the navigator when next() is called. A finishing or destroyed activity skips ahead through
 * ctx.next() instead.
 */
package app.welvevan

import android.app.Activity
import com.ralterix.android.ad.workflow.WorkFlow
import com.ralterix.android.ad.workflow.WorkflowNode

class SplashAdStep(private val activity: Activity, private val callback: WelveVanCallback) :
    WorkflowNode {
    override fun shouldEnter(): Boolean {
        return true
    }

    override fun enter(ctx: WorkFlow) {
        if (activity.isFinishing || activity.isDestroyed) {
            ctx.next()
            return
        }
        callback.showSplash(object : NextStep {
            override fun next() {
                WorkflowNode.WorkflowNavigator.proceed(ctx)
            }
        })
    }
}
