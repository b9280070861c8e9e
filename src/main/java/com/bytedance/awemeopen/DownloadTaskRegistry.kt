package com.bytedance.awemeopen

import com.bytedance.awemeopen.infra.base.net.download.BdpDownloadTask
import java.util.concurrent.ConcurrentHashMap

/**
 * The running download tasks by request id, so a task can be cancelled by its id while it runs.
 */
object DownloadTaskRegistry {
    val tasks: ConcurrentHashMap<Int, BdpDownloadTask> = ConcurrentHashMap()
}
