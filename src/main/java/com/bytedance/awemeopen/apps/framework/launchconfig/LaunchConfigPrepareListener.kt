/*
 * Handles the result of config preparation. On success it makes the prepared player the shared
 * player, sets the digg working mode from its diggMode, sets activeCount to 2 and calls onExit on
 * every registered listener. On failure it sets activeCount to 3 and calls onEnter instead. Each
 * registry write and listener call runs in a task posted through AoPool.runOnUIThread.
 */
package com.bytedance.awemeopen.apps.framework.launchconfig

import com.bytedance.awemeopen.AosPlayer
import com.bytedance.awemeopen.AwemeStatisticsService
import com.bytedance.awemeopen.GlobalRegistry
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.digg.DiggWorkingMode
import com.bytedance.awemeopen.export.api.AosConfigService
import com.bytedance.awemeopen.infra.base.task.AoPool

class LaunchConfigPrepareListener : AosConfigService.ConfigPrepareListener {


    override fun onPrepared(mPlayer: AosPlayer) {
        AoPool.runOnUIThread {
            val oldPlayer = GlobalRegistry.sharedPlayer
            GlobalRegistry.sharedPlayer = mPlayer

            // This task is posted from inside the first one, so the digg mode and the listener
            // calls always come after sharedPlayer has been set.
            AoPool.runOnUIThread {
                mPlayer.run {
                    // 2 selects local digg mode, every other value the server mode
                    if (diggMode == 2) {
                        AoServiceManager.get(AwemeStatisticsService::class.java).setDiggWorkingMode(DiggWorkingMode.LOCAL_MODE)
                    } else {
                        AoServiceManager.get(AwemeStatisticsService::class.java).setDiggWorkingMode(DiggWorkingMode.SERVER_MODE)
                    }

                GlobalRegistry.activeCount = 2
                for (listener in GlobalRegistry.listeners) {
                    listener.onExit()
                }
              }
            }
        }

    }

    override fun onFailed() {
        val oldPlayer = GlobalRegistry.sharedPlayer
        AoPool.runOnUIThread {
            GlobalRegistry.activeCount = 3
            for (listener in GlobalRegistry.listeners) {
                listener.onEnter()
            }
        }
    }
}
