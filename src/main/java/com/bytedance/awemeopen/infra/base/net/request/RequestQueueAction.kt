package com.bytedance.awemeopen.infra.base.net.request

import com.bytedance.awemeopen.RequestTask
import com.bytedance.awemeopen.RequestTaskRegistry

/**
 * Runs one queued request task as a plain function; id is its key in RequestTaskRegistry.tasks.
 */
internal class RequestQueueAction(
    private val task: RequestTask,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        try {
            task.execute()
        } finally {
            // the task leaves the registry even when it fails
            RequestTaskRegistry.tasks.remove(id)
        }
    }
}
