/*
 * Runs a download task as a plain function and then removes its id from the shared registry, even
 * if execute throws.
 */
package com.bytedance.awemeopen.infra.base.net.download

import com.bytedance.awemeopen.DownloadTaskRegistry

class BdpDownloadModuleQueue1(
    private val task: BdpDownloadTask,
    private val id: Int
) : () -> Unit {

    override fun invoke() {
        try {
            task.execute()
        } finally {
            DownloadTaskRegistry.tasks.remove(id)
        }
    }
}
