package com.bytedance.awemeopen.infra.base.net.upload

import com.bytedance.awemeopen.UploadCallback
import com.bytedance.awemeopen.UploadTask

/**
 * uploaded is fixed when the action is created, so a late run reports that earlier count against
 * the task's current totalBytes.
 */
internal class UploadProgressAction(
    private val task: UploadTask,
    private val callback: UploadCallback,
    private val uploaded: Long
) : () -> Unit {

    override fun invoke() {
        // progress is only reported while the task is in state 2 (running)
        if (task.state.get() == 2) {
            callback.onProgress(task.taskId, uploaded, task.totalBytes)
        }
    }
}
