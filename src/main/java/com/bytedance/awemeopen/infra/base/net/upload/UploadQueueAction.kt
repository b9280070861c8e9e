package com.bytedance.awemeopen.infra.base.net.upload

import com.bytedance.awemeopen.UploadTask
import com.bytedance.awemeopen.UploadTaskRegistry

/**
 * Runs one queued upload task as a plain function; id is its key in UploadTaskRegistry.tasks.
 */
internal class UploadQueueAction(
    private val task: UploadTask,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        try {
            task.execute()
        } finally {
            // the task leaves the registry even when it fails
            UploadTaskRegistry.tasks.remove(id)
        }
    }
}
