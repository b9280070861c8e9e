/*
 * Runs an ordered list of nodes one at a time and skips any whose shouldEnter returns false.
 * start2 enters the first eligible node, and each node later calls next. next searches only after
 * the current node's index, then either enters the next eligible node or calls onExit when none is
 * left.
 */
package com.ralterix.android.ad.workflow

import com.ralterix.android.ad.utils.Logger

class NodeWorkFlow(
    private val nodes: List<WorkflowNode>,
    private val onExit: () -> Unit
) : WorkFlow {
    private var currentNode: WorkflowNode? = null

    fun start2() {
        // If no node is eligible, currentNode stays null and onExit is not called here.
        val firstNode = nodes.firstOrNull { it.shouldEnter() }
        currentNode = firstNode
        firstNode?.enter(this)
    }

    override fun next() {
        if (currentNode == null) {
            Logger.error("CJAdSdk.WorkFlow", "current node is null, forget to call start() ? ")
            return
        }
        val currentIndex = nodes.indexOf(currentNode)
        // A current node missing from the list ends the step without calling onExit.
        if (currentIndex == -1) return

        val nextNode = nodes
            .withIndex()
            .firstOrNull { (index, node) ->
                index > currentIndex && node.shouldEnter()
            }?.value

        currentNode = nextNode
        if (nextNode == null) {
            Logger.info("CJAdSdk.WorkFlow", "nextNode not found, work flow exit.")
            onExit()
        } else {
            Logger.info("CJAdSdk.WorkFlow", "nextNode found, ready to enter.")
            nextNode.enter(this)
        }
    }
}
