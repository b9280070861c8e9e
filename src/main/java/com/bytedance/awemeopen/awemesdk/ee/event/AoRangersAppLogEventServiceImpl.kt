/*
 * Sends events to AppLog after merging in common parameters, and adds query parameters to request
 * URLs before AppLog appends its own network params. setCommonParams stores the CommonParams that
 * onEvent and getCommonParams later use. onEvent treats it as a ParamsProviderHolder and reads a
 * fresh JSONObject from its provider on every event. transformParams returns its input unchanged.
 */
package com.bytedance.awemeopen.awemesdk.ee.event

import android.net.Uri
import android.os.Build
import com.bytedance.applog.AppLog
import com.bytedance.applog.Level
import com.bytedance.awemeopen.CommonParams
import com.bytedance.awemeopen.ParamsProviderHolder
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.servicesapi.event.AoEventService
import org.json.JSONObject

class AoRangersAppLogEventServiceImpl : AoEventService {

    private var listener: CommonParams? = null

    override fun onEvent(eventName: String, originalExtraObject: JSONObject) {
        // The cast runs only when a listener is set; any other CommonParams type throws here,
        // outside the try below, so the event is not sent.
        val currCommon = listener?.let { (it as ParamsProviderHolder).provider.getParams() }
        if (currCommon != null) {
            try {
                val iterator = currCommon.keys()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (!originalExtraObject.has(key)) {
                        // Common values are written into the caller's own object, which is changed
                        // in place.
                        originalExtraObject.put(key, currCommon.get(key))
                    } else {
                        // A clashing key is stored under the first free suffix from _0 to _9. For
                        // example, if the event already has uid and uid_0, the common uid goes in
                        // as uid_1. If all ten are taken, the value is dropped and an error is
                        // logged.
                        var insertKey = ""
                        for (i in 0 until 10) {
                            val tmpKey = key + "_" + i
                            if (!originalExtraObject.has(tmpKey)) {
                                insertKey = tmpKey
                                break
                            }
                        }
                        if (insertKey.isEmpty()) {
                            AoLogger.e("not detect valid key")
                        }
                        if (insertKey.isNotEmpty()) {
                            originalExtraObject.put(
                                insertKey,
                                currCommon.get(key)
                            )
                        }
                    }
                }
            } catch (t: Throwable) {
                // A failure while merging is only logged; the event below is still sent with the
                // keys added so far.
                AoLogger.printStacktrace(t)
            }

        }
        AwemeOpenEESdkInitCenter.appLogInstance.onEventV3(eventName, originalExtraObject)
    }

    override fun buildRequestUrl(originalUrl: String?): String {
        // A null originalUrl returns an empty string, as does a null result from AppLog.
        if (originalUrl != null) {
            return AppLog.addNetCommonParams(
                AoContext.getApplication(),
                Uri.parse(originalUrl).buildUpon()
                    .appendQueryParameter("version_code", "201000")
                    .appendQueryParameter("aid", AoEnv.getHostRegion())
                    .appendQueryParameter("app_name", AoEnv.getHostAppId())
                    .appendQueryParameter("channel", AoEnv.getHostChannel())
                    .appendQueryParameter("device_platform", "android")
                    .appendQueryParameter("device_type", Build.MODEL)
                    .appendQueryParameter("os_version", Build.VERSION.RELEASE)
                    .build().toString(), false, Level.L0
            ) ?: ""
        }
        return ""
    }

    override fun getCommonParams(): CommonParams? {
        return listener
    }

    override fun setCommonParams(params: CommonParams?) {
        this.listener = params
    }


    override fun transformParams(eventName: String?, params: JSONObject?): JSONObject? {
        return params
    }
}
