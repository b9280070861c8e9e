/*
 * Looks up SDK settings by key through a settings service that is fetched on first use. That first
 * use also triggers one settings update; every later call just delegates the lookup.
 */
package com.bytedance.awemeopen.infra.base.settings

import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.servicesapi.setting.AoSDKSettingsService
import org.json.JSONObject

object AoSettings {
  private val service: AoSDKSettingsService by lazy {
    ServiceManager.getInstance().getService(AoSDKSettingsService::class.java).also {
      it.updateSettings(true, "lazyinit")
    }
  }

  public fun getSettings2(key: String): JSONObject? {
    return service.getSettings(key)
  }

}
