/*
 * Receives device-ID and remote-config callbacks from the app log library and pushes newly known
 * IDs into the rest of the SDK. Config, AB and vid callbacks only log. Both ID paths, local load
 * and a successful remote fetch, run the same steps. A non-empty did starts cloud messaging, sets
 * up UtUid and updates the ad SDK. Both IDs then go to the cached engine's didIid holder, which is
 * notified last.
 */
package com.bytedance.awemeopen.awemesdk.ee

import android.app.Application
import applog.api.RemoteConfigListener
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.sdk.metaad.api.MetaAdSdk
import com.pangrowth.adclog.AdCLog
import org.json.JSONObject

class IdLoadCallback(private val application: Application) : RemoteConfigListener {

    override fun onRemoteConfigGet(success: Boolean, config: JSONObject?) {
        AoLogger.d("InitAppLog", "onRemoteConfigGet")
    }

    override fun onRemoteAbConfigGet(success: Boolean, config: JSONObject?) {
        AoLogger.d("InitAppLog", "onRemoteAbConfigGet")
    }

    override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
        AoLogger.d("InitAppLog", "onIdLoaded: $did, $iid, $ssid")
        // The engine may be absent, and every engine step below is null-safe, so the IDs still
        // reach the other SDKs without it.
        val engine = AoViewUtils.getCachedEngine("219989")
        if (did != null && did.isNotEmpty()) {
            AdCLog.initCloudMessage(application, did)
            AwemeOpenEESdkInitCenter.initUtUid(did)
            // The ad SDK is told only once its own init has succeeded.
            if (MetaAdSdk.isInitSuccess()) {
                MetaAdSdk.updateDid()
            }
            engine?.didIid?.updateDid(did)
        }

        if (iid != null && iid.isNotEmpty()) {
            engine?.didIid?.updateIid(iid)
        }
        // This runs even when both IDs were null or empty, so listeners are notified with no
        // change.
        engine?.didIid?.notifyUpdated("awemeopen: update did and iid by local")
    }

    override fun onAbVidsChange(oldVids: String?, newVids: String?) {
        AoLogger.d("InitAppLog", "onAbVidsChange")
    }

    override fun onRemoteIdGet(
        success: Boolean,
        idInfo: String?,
        did: String?,
        bdDid: String?,
        iid: String?,
        ssid: String?,
        extraInfo: String?
    ) {
        AoLogger.d("InitAppLog", "onRemoteIdGet: $success, $idInfo, $did, $bdDid, $iid, $ssid, $extraInfo")
        // A failed remote fetch only logs, and no ID is forwarded.
        if (success) {
            val engine = AoViewUtils.getCachedEngine("219989")
            if (did != null && did.isNotEmpty()) {
                AdCLog.initCloudMessage(application, did)
                AwemeOpenEESdkInitCenter.initUtUid(did)
                if (MetaAdSdk.isInitSuccess()) {
                    MetaAdSdk.updateDid()
                }
                engine?.didIid?.updateDid(did)
            }
            if (iid != null && iid.isNotEmpty()) {
                engine?.didIid?.updateIid(iid)
            }

            engine?.didIid?.notifyUpdated("awemeopen: update did and iid by remote")
        }
    }
}
