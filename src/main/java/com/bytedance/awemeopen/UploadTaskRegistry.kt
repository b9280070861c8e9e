package com.bytedance.awemeopen

import java.util.concurrent.ConcurrentHashMap

/**
 * The running upload tasks by request id, so a task can be cancelled by its id while it runs.
 */
object UploadTaskRegistry {
    val tasks: ConcurrentHashMap<Int, UploadTask> = ConcurrentHashMap()
}
