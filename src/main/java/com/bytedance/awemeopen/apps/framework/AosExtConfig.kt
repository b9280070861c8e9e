/*
 * Exposes one process-wide AosConfigService: each method forwards unchanged to service. service is
 * resolved once, when the object is first used. A service registered with ServiceManager after
 * that first use is never picked up.
 */
package com.bytedance.awemeopen.apps.framework

import android.app.Activity
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.export.api.AosConfigService

// Delegates to the registered AosConfigService, or to the default implementation when none is registered.
object AosExtConfig : AosConfigService {

    /**
     * The lookup runs once in the object's initializer, and the chosen instance is kept for the
     * process lifetime.
     */
    val service: AosConfigService =
        ServiceManager.getInstance().getService(AosConfigService::class.java) ?: AosConfigServiceDefaultImpl()

    override fun isAvailable() = service.isAvailable()

    override fun getFeedConfigProvider() = service.getFeedConfigProvider()

    override fun getImpressionHelper() = service.getImpressionHelper()

    override fun openSchema(activity: Activity, schema: String) {
        service.openSchema(activity, schema)
    }

    override fun getPageTransition() = service.getPageTransition()

    override fun getPendantCallback() = service.getPendantCallback()

    override fun getDebugConfig() = service.getDebugConfig()

    override fun getSharePanel() = service.getSharePanel()

    override fun getPlayerConfig() = service.getPlayerConfig()

    override fun isFeatureEnabled() = service.isFeatureEnabled()

    override fun getShareConfig() = service.getShareConfig()

    override fun getPhotoConfig() = service.getPhotoConfig()

    override fun getVersionCode() = service.getVersionCode()

    override fun getAutoPlayConfig() = service.getAutoPlayConfig()

    override fun getFpsMonitor() = service.getFpsMonitor()

    override fun getFeedbackConfig() = service.getFeedbackConfig()

    /**
     * When the callback fires depends on the delegate; with the default implementation it fires
     * before this call returns.
     */
    override fun prepare(callback: AosConfigService.ConfigPrepareListener) {
        service.prepare(callback)
    }
}
