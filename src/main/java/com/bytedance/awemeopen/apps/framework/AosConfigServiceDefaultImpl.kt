/*
 * Answers AosConfigService queries with fallback values: most getters return freshly built default
 * config objects or no-op helpers, openSchema does nothing, and prepare reports readiness at once.
 * AosExtConfig falls back to it when no AosConfigService is registered. Because the class is open,
 * a host can subclass it and override only the queries it needs.
 */
package com.bytedance.awemeopen.apps.framework

import android.app.Activity
import com.bytedance.awemeopen.DebugConfig
import com.bytedance.awemeopen.FeedbackConfig
import com.bytedance.awemeopen.FpsMonitor
import com.bytedance.awemeopen.ImpressionHelper
import com.bytedance.awemeopen.AutoPlayConfig
import com.bytedance.awemeopen.FeedConfigProvider
import com.bytedance.awemeopen.NoOpImpressionTracker
import com.bytedance.awemeopen.PlayerConfig
import com.bytedance.awemeopen.AosPlayer
import com.bytedance.awemeopen.PendantCallback
import com.bytedance.awemeopen.AosPhotoConfig
import com.bytedance.awemeopen.ShareConfig
import com.bytedance.awemeopen.export.api.AosConfigService
import com.bytedance.awemeopen.export.api.pagetransition.AosPageTransition
import com.bytedance.awemeopen.export.api.share.ISharePanel

open class AosConfigServiceDefaultImpl : AosConfigService {
    override fun isAvailable(): Boolean {
        return true
    }
    override fun getFeedConfigProvider(): FeedConfigProvider? {
        return null
    }
    override fun getImpressionHelper(): ImpressionHelper {
        // A new tracker is created on each call, so callers get a different instance every time.
        return NoOpImpressionTracker()
    }
    /**
     * Left empty, so schema links are not opened by default.
     */
    override fun openSchema(activity: Activity, schema: String) {

    }
    override fun getPageTransition(): AosPageTransition {
        return AosPageTransition()
    }
    override fun getPendantCallback(): PendantCallback? {
        // The return type allows null, but a pendant whose callbacks only log is returned.
        return NoOpPendant()
    }
    override fun getDebugConfig(): DebugConfig {
        return DebugConfig()
    }
    /**
     * The host gives no share panel: the feed's share button opens the system's share sheet.
     */
    override fun getSharePanel(): ISharePanel? {
        return SystemSharePanel
    }
    override fun getPlayerConfig(): PlayerConfig {
        return PlayerConfig()
    }
    override fun isFeatureEnabled(): Boolean {
        return true
    }

    override fun getShareConfig(): ShareConfig {
        return ShareConfig()
    }

    override fun getPhotoConfig(): AosPhotoConfig {
        return AosPhotoConfig(true)
    }

    override fun getVersionCode(): Int {
        return 2
    }

    override fun getAutoPlayConfig(): AutoPlayConfig {
        return NoOpAutoPlayConfig()
    }

    override fun getFpsMonitor(): FpsMonitor = NoOpTracer()
    override fun getFeedbackConfig() = FeedbackConfig()
    override fun prepare(callback: AosConfigService.ConfigPrepareListener) {
        // The listener runs synchronously on the caller's thread with a newly created AosPlayer,
        // before prepare returns.
        callback.onPrepared(AosPlayer())
    }
}
