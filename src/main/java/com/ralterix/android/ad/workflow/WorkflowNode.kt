/*
 * Defines a step: shouldEnter decides whether it runs, enter runs it, and
 * WorkflowNavigator.proceed advances the workflow.
 */
package com.ralterix.android.ad.workflow

interface WorkflowNode {
    fun shouldEnter(): Boolean
    fun enter(workFlow: WorkFlow)

    object WorkflowNavigator {
        fun proceed(workFlow: WorkFlow) {
            workFlow.next()
        }
    }
}
