/*
 * Supplies player configuration on top of the framework's default config service, taking most
 * feature flags from GlobalRegistry.sharedPlayer. prepare registers a LaunchConfigCallback with
 * AwemeOpenEESdkInitCenter, which passes a loaded AosPlayer or a failure on to the framework's
 * listener. Feature, download, share and cache configs read the matching flag from the shared
 * player when one is set. When none is set they fall back to that config's no-argument default.
 * Photo, player type, pendant and auto-play values are fixed.
 */
package com.bytedance.awemeopen.awemesdk.ee.api

import com.bytedance.awemeopen.AutoPlayConfig
import com.bytedance.awemeopen.AosPhotoConfig
import com.bytedance.awemeopen.AosPlayer
import com.bytedance.awemeopen.CacheConfig
import com.bytedance.awemeopen.DownloadConfig
import com.bytedance.awemeopen.FeatureConfig
import com.bytedance.awemeopen.GlobalRegistry
import com.bytedance.awemeopen.PendantCallback
import com.bytedance.awemeopen.ShareConfig
import com.bytedance.awemeopen.apps.framework.AosConfigServiceDefaultImpl
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.export.api.AosConfigService

class AosConfigServiceEEImpl : AosConfigServiceDefaultImpl() {

    override fun shouldSkipConfig(): Boolean {
        return false
    }

    /**
     * Returns at once; the listener is answered only when the init center reports the launch
     * config as loaded or failed.
     */
    override fun prepare(callback: AosConfigService.ConfigPrepareListener) {
        AwemeOpenEESdkInitCenter.observeLaunchConfig(
            LaunchConfigCallback(
                callback
            )
        )
    }

    override fun getPendantCallback(): PendantCallback? {
        return null
    }

    override fun getFeatureConfig(): FeatureConfig {
        // Example: a shared player whose isFeatureEnabled is true yields FeatureConfig(true), and
        // no shared player yields FeatureConfig() with whatever that constructor defaults to.
        return GlobalRegistry.sharedPlayer?.let {
            FeatureConfig(it.isFeatureEnabled)
        } ?: FeatureConfig()
    }

    override fun getDownloadConfig(): DownloadConfig {
        return GlobalRegistry.sharedPlayer?.let {
            DownloadConfig(it.isDownloadEnabled)
        } ?: DownloadConfig()
    }

    override fun getShareConfig(): ShareConfig {
        return GlobalRegistry.sharedPlayer?.let {
            ShareConfig(it.isShareEnabled)
        } ?: ShareConfig()
    }

    override fun getPhotoConfig(): AosPhotoConfig {
        return AosPhotoConfig(false)
    }

    override fun getCacheConfig(): CacheConfig {
        return GlobalRegistry.sharedPlayer?.let {
            CacheConfig(it.isCacheEnabled)
        } ?: CacheConfig()
    }

    override fun getPlayerType(): Int {
        return 1
    }

    override fun getAutoPlayConfig(): AutoPlayConfig {
        // A new DefaultConfig is made on each call, so no state is shared between callers, and its
        // setter keeps nothing anyway.
        return DefaultConfig()
    }

    class LaunchConfigCallback(private val callback: AosConfigService.ConfigPrepareListener) :
        AwemeOpenEESdkInitCenter.InitListener {
        override fun onConfigLoaded(config: AosPlayer) {
            callback.onPrepared(config)
        }

        override fun onConfigFailed() {
            callback.onFailed()
        }
    }

    /**
     * Fixed auto-play policy: autoplay on, no switch shown, not allowed by the user, at most 5 in a
     * row and a live room kept 100000 ms (100 s).
     */
    class DefaultConfig : AutoPlayConfig {

        override fun isSwitchVisible(): Boolean {
            return false
        }

        /**
         * Intentionally ignored, so isAutoPlayAllowed keeps returning false after any call here.
         */
        override fun setAutoPlayEnabled(enabled: Boolean) {

        }

        override fun isAutoPlayEnabled(): Boolean {
            return true
        }

        override fun maxAutoPlayCount(): Int {
            return 5
        }

        override fun liveRoomStayTime(): Long {
            return 100000L
        }

        override fun isAutoPlayAllowed(): Boolean {
            return false
        }
    }
}
