package com.bytedance.awemeopen

import java.util.concurrent.ConcurrentHashMap

/**
 * The running request tasks by request id, so a task can be cancelled by its id while it runs.
 */
object RequestTaskRegistry {
    val tasks: ConcurrentHashMap<Int, RequestTask> = ConcurrentHashMap()
}
