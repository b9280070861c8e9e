/*
 * Workflow step that asks the host, through the WelveVanCallback, to show a privacy dialog until
 * the user has agreed. It runs only while no agreement is cached and the activity is alive. The
 * handler passed to the host has two paths: accepting stores the agreement, runs the caller's
 * follow-up and advances the workflow, while killProcess ends the app.
 */
package com.ralterix.android.ad.workflow

import android.app.Activity
import app.welvevan.WelveVanCallback
import com.ralterix.android.ad.core.PrivacyDialogHandler
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import com.ralterix.android.ad.utils.Logger
import kotlin.system.exitProcess

class PrivacyDialogNode(
    private val activity: Activity,
    private val callback: WelveVanCallback
) : WorkflowNode {

    override fun shouldEnter(): Boolean {
        return !AdLocalCache.isPrivacyAgree && !activity.isFinishing && !activity.isDestroyed
    }

    override fun enter(workFlow: WorkFlow) {
        // Checked again because the activity may end between shouldEnter and enter; the workflow
        // still advances.
        if (activity.isFinishing || activity.isDestroyed) {
            Logger.info("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, but activity is destroyed, skip.")
            WorkflowNode.WorkflowNavigator.proceed(workFlow)
            return
        }

        callback.onResult(PrivacyDialogCallbacks(workFlow), false)
        Logger.info("CJAdSdk.WorkFlow", "PrivacyDialogNode enter, show privacy dialog.")
    }

    private inner class PrivacyDialogCallbacks(
        private val workFlow: WorkFlow
    ) : PrivacyDialogHandler {
        override fun onAccept(afterCall: () -> Unit) {
            AdLocalCache.isPrivacyAgree = true
            Logger.info("CJAdSdk.WorkFlow", "PrivacyDialog onAccept.")
            // afterCall runs before the workflow moves on, so its work finishes before the next
            // node enters.
            afterCall()
            WorkflowNode.WorkflowNavigator.proceed(workFlow)
        }

        override fun killProcess() {
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(0)
        }
    }
}
