/*
 * Wraps one SDK network request in a call created by the host network service and turns its
 * outcome into an SDK response. The constructor adds headers and query parameters and creates the
 * underlying call once. execute runs that call synchronously and maps success or failure to an
 * AoNetResponse. It also wraps any body so that reading or closing it triggers the one-time
 * monitor report in finishReport. The executed, canceled, reported and response fields are shared
 * between execute, cancel and the body wrapper.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import com.bytedance.awemeopen.infra.base.context.AoContext
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNetRequest
import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.net.AoNetworkEventHelper
import com.bytedance.awemeopen.infra.base.net.AoRequestHelper
import com.bytedance.awemeopen.infra.base.net.IAoNetCall
import com.bytedance.awemeopen.infra.util.NetworkUtils
import com.bytedance.awemeopen.servicesapi.event.AoEventService
import com.bytedance.awemeopen.servicesapi.log.AoLogService
import com.bytedance.awemeopen.servicesapi.network.AoNetworkService

/**
 * One instance serves one request; a second execute never reaches the network.
 */
internal class AoNetCallWrapper constructor(mContext: Context, mBdpRequest: AoNetRequest) :
    IAoNetCall {

    private val request: AoNetRequest
    private val okHttpCall: BdpNetCall
    /**
     * Set by the first execute; later calls get an error response instead of running the call
     * again.
     */
    @Volatile
    private var executed = false
    /**
     * Set by cancel and passed to the monitor report, so a report sent after cancel records it.
     */
    @Volatile
    private var canceled = false
    /**
     * Null until execute finishes; finishReport does nothing while it is null.
     */
    private var response: AoNetResponse? = null
    /**
     * Once set, finishReport sends nothing more, whether execute or the body wrapper reached it
     * first.
     */
    @Volatile
    private var reported = false
    /**
     * Cleared at the start of each execute and handed to the response object as is.
     */
    val metrics: Metric = Metric()

    init {
        request = mBdpRequest
        // Every header must be added before build(), because the built set goes into the call
        // created at the end of init.
        val headersBuilder = Headers2.Builder(mBdpRequest.headers)
        // A marker header is added when the request opts out of host common params, and another
        // below when it opts out of host security params.
        if (!mBdpRequest.addHostCommonParams) {
            headersBuilder["X-SS-No-Cookie"] = "true"
        }
        if (!mBdpRequest.addHostSecurityParams) {
            headersBuilder["X-METASEC-MODE"] = "1"
        }
        addAuthHeaders(mBdpRequest.url, headersBuilder)
        addPpeHeaders(mBdpRequest.url, headersBuilder)
        addDeviceHeaders(mBdpRequest.url, headersBuilder)
        var url = mBdpRequest.url
        // Query parameters are appended before the params object is built, so the created call
        // targets the extended URL.
        url = appendCommonParams(url, mBdpRequest.addCommonParams)
        val params = NetRequestParams(
            url, mBdpRequest.method,
            mBdpRequest.responseStreaming,
            mBdpRequest.addHostCommonParams,
            mBdpRequest.addHostMd5Stub,
            headersBuilder.build(),
            mBdpRequest.requestBody,
            mBdpRequest.connectTimeOut,
            mBdpRequest.readTimeOut,
            mBdpRequest.writeTimeOut
        )
        var networkService = ServiceManager.getInstance()
            .getService(AoNetworkService::class.java)
        // The call is created once here; cancel and execute both act on this same object.
        okHttpCall = networkService.createCall(params)
    }

    /**
     * Reports only when the body is absent, closed or fully read, so an unread body defers the
     * report. Example: execute returns a response with an unread body without reporting; the
     * wrapper read that finishes the stream then reports. Requests without reportMonitor, or from
     * the event source, are marked reported without sending anything.
     */
    private fun finishReport() {
        response?.run {
            val bodyStream = body
            if (bodyStream == null || bodyStream.isClosed() || bodyStream.isFinished()) {
                if (!reported) {
                    reported = true
                    if (request.reportMonitor &&
                        request.from !== AoFromSource.event
                    ) {
                        AoNetworkEventHelper.mpNetMonitor(request, response!!, canceled)
                    }
                }
            }
        }
    }

    private fun addAuthHeaders(url: String, bdpNetHeaders: Headers2.Builder) {

        // Auth headers go only to URLs under the fixed open-platform prefix; other URLs never
        // receive the token.
        if (!url.startsWith("https://open.douyin.com/aweme")) {
            return
        }

        var accessToken = HostAccessTokenManager.refreshCachedToken()?.accessToken ?: ""
        var openId = HostAccessTokenManager.refreshCachedToken()?.openId ?: ""

        // With no cached token no auth header is sent; when a token exists, an empty openId is
        // still sent.
        if (accessToken.isEmpty()) return
        bdpNetHeaders.addAll(mapOf(Pair("access-token", accessToken)))
        bdpNetHeaders.addAll(mapOf(Pair("bd-ticket-guard-target", accessToken)))
        bdpNetHeaders.addAll(mapOf(Pair("ao-open-id", openId)))
    }

    private fun addPpeHeaders(url: String, bdpNetHeaders: Headers2.Builder) {
        // Nothing is added when the host has no resolver, or when it resolves this URL to null or
        // empty; since let is inline, the return leaves the whole method.
        AoEnv.getAoHostService2().ppeConfigResolver()?.let {
            val ppeUrl = it.resolvePpeUrl(url)
            if (ppeUrl.isNullOrEmpty()) return
            // The resolved value goes into x-tt-env alongside the fixed x-use-ppe flag.
            val strings = mapOf(Pair("x-tt-env", ppeUrl), Pair("x-use-ppe", "1"))
            bdpNetHeaders.addAll(strings)
        }
    }

    /**
     * The flag is set before the underlying call is cancelled, so a response from the cancelled
     * call reports canceled as true. This can be called before or after execute.
     */
    override fun cancel() {
        AoLogger.i(TAG, "cancel")
        canceled = true
        okHttpCall.call.cancel()
    }

    @WorkerThread
    override fun execute(): AoNetResponse {
        // A repeated execute returns a native error response built from the request URL and does
        // not touch the underlying call.
        if (executed) {
            return AoRequestHelper.buildNativeErrorResponse(
                request.url,
                -201,
                "call has requested", request.requestLibType
            )
        }
        executed = true
        // Metrics are cleared before the call so they describe only this run.
        metrics.reset()
        val hostResponse = try {
            val okhttpResponse = okHttpCall.call.execute()
            // A null body stays null, which lets finishReport report right away.
            val responseBody = okhttpResponse.body?.let {
                ResponseBodyStream(it.contentType().toString(), it.contentLength(), it.byteStream())
            }
            val headerList = ArrayList<Headers2.Header2>()
            val okhttpHeaders = okhttpResponse.headers
            if (okhttpHeaders != null) {
                // Headers are copied by index, so repeated header names keep every value in order.
                for (i in 0 until okhttpHeaders.size) {
                    headerList.add(Headers2.Header2(okhttpHeaders.name(i), okhttpHeaders.value(i)))
                }
            }
            HostResponse(
                okhttpResponse.code,
                okhttpResponse.message,
                okhttpResponse.request.url.toString(),
                Headers2(headerList),
                responseBody,
                null
            )
        } catch (e: Throwable) {
            // Any throwable from the call is logged and turned into a response with code -1, no
            // headers and no body, instead of reaching the caller.
            ServiceManager.getInstance().getService(AoLogService::class.java)
                .logError(okHttpCall.tag, Log.getStackTraceString(e))
            HostResponse(
                -1,
                e.message ?: "unknown",
                okHttpCall.request.url.toString(),
                Headers2.EMPTY,
                null,
                e
            )
        }
        val bodyStream: ResponseBodyStream? = hostResponse.body
        // The body is wrapped so that reading or closing it calls finishReport.
        val body = if (bodyStream != null) NetResponseWrapper(bodyStream) else null
        val code: Int
        val throwable = hostResponse.throwable
        // When a throwable is present, the -1 set above is replaced by a code derived from it;
        // otherwise the HTTP status is kept.
        code = if (throwable != null) {
            AoRequestHelper.buildNativeErrorCode(throwable)
        } else {
            hostResponse.code
        }
        response = AoNetResponse(
            code, hostResponse.message,
            hostResponse.url, hostResponse.headers, body,
            hostResponse.throwable, request.requestLibType,
            metrics,
            request.extraInfo
        )
        // Failures are logged at error level with the stack trace of the throwable, if any.
        if (response!!.isSuccessful()) {
            AoLogger.i(TAG, "request", request, "response", response)
        } else {
            AoLogger.e(
                TAG, "request",
                request, "response", response,
                Log.getStackTraceString(response?.throwable)
            )
        }
        // Reports now when there is no body or it is already done; otherwise the body wrapper
        // reports later.
        finishReport()

        return response!!
    }

    @AnyThread
    override fun getRequest(): AoNetRequest {
        return request
    }

    /**
     * The URL is left unchanged only when it is outside the fixed prefix and the request did not
     * ask for common params; prefixed URLs always get them.
     */
    private fun appendCommonParams(url: String, addCommonParams: Boolean): String {


        if (!url.startsWith("https://open.douyin.com/aweme") && !addCommonParams) {
            return url
        }


        return ServiceManager.getInstance().getService(AoEventService::class.java).getCompleteCommonParams(url)

    }

    private fun addDeviceHeaders(url: String, bdpNetHeaders: Headers2.Builder) {
        // Device headers are limited to the same prefix as the auth headers.
        if (!url.startsWith("https://open.douyin.com/aweme")) {
            return
        }
        val deviceHeadersMap = mutableMapOf<String, String>()
        val context = AoContext.getApplication()
        deviceHeadersMap["ao-app-id"] = AoEnv.getHostAppId()
        deviceHeadersMap["ao-device-id"] = AoEnv.getHostDeviceId()
        deviceHeadersMap["ao-bd-device-id"] = AoEnv.getAoHostService2().getBdDeviceId()
        // Any failure while detecting the network is reported as a plain mobile connection
        val networkType = try {
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // With no active network, or an unavailable one, the type is NONE, which maps to an
            // empty ao-ac value below.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
                val type = activeNetworkInfo.type
                if (ConnectivityManager.TYPE_WIFI == type) {
                    NetworkUtils.NetworkType.WIFI
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    val telephonyManager = context.getSystemService("phone") as TelephonyManager
                    // Raw telephony network type codes are grouped by the table below; any
                    // unlisted code, for example 0, falls back to plain mobile.
                    when (telephonyManager.networkType) {
                        20 -> NetworkUtils.NetworkType.MOBILE_5G
                        1, 2, 4, 7, 11 -> NetworkUtils.NetworkType.MOBILE_2G
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> NetworkUtils.NetworkType.MOBILE_3G
                        13 -> NetworkUtils.NetworkType.MOBILE_4G
                        else -> NetworkUtils.NetworkType.MOBILE
                    }
                } else {
                    // Connections other than wifi or mobile are also reported as mobile.
                    NetworkUtils.NetworkType.MOBILE
                }
            } else {
                NetworkUtils.NetworkType.NONE
            }
        } catch (e: Throwable) {
            NetworkUtils.NetworkType.MOBILE
        }
        networkType.let {
            // The enum becomes short header text; NONE and any other value give an empty string.
            deviceHeadersMap["ao-ac"] = when (it) {
                NetworkUtils.NetworkType.WIFI -> "wifi"
                NetworkUtils.NetworkType.MOBILE_2G -> "2g"
                NetworkUtils.NetworkType.MOBILE_3G -> "3g"
                NetworkUtils.NetworkType.MOBILE_4G -> "4g"
                NetworkUtils.NetworkType.MOBILE_5G -> "5g"
                NetworkUtils.NetworkType.MOBILE -> "mobile"
                else -> ""
            }
        }
        deviceHeadersMap["ao-host-version"] = AoEnv.getHostVersionCode()
        deviceHeadersMap["ao-sdk-version-code"] =
            (1000943L / 100).toString()
        deviceHeadersMap["ao-sdk-version"] =
            AoEnv.getSdkVersionName3Digit()
        deviceHeadersMap["ao-device-type"] = Build.MODEL
        deviceHeadersMap["ao-app-name"] = AoEnv.getHostAppId()
        deviceHeadersMap["ao-channel"] = AoEnv.getHostChannel()

        deviceHeadersMap["ao-os-version"] = Build.VERSION.RELEASE
        deviceHeadersMap["ao-device-platform"] = "android"
        // The resolution is computed once and cached as height*width, e.g. 2400*1080 for a display
        // 1080 wide and 2400 high. If either size is 0, the cache stays empty and is retried on
        // the next request.
        if (TextUtils.isEmpty(ResolutionCache.resolution)) {
            val widthPixels = context.resources.displayMetrics?.widthPixels ?: 0
            val heightPixels = context.resources.displayMetrics?.heightPixels ?: 0
            if (widthPixels > 0 && heightPixels > 0) {
                ResolutionCache.resolution = heightPixels.toString() + "*" + widthPixels
            }
        }
        deviceHeadersMap["ao-resolution"] = ResolutionCache.resolution
        // Two extra headers are sent only when the host reports ToB.
        if(AoEnv.getAoHostService2().isToB()){
            deviceHeadersMap["ao-op-source"] = "tob"
            deviceHeadersMap["ao-op-csuu"] = AoEnv.getAoHostService2().getOpCsuu()
        }
        // All device headers are added in one batch once the map is complete.
        bdpNetHeaders.addAll(deviceHeadersMap)

    }

    /**
     * Forwards each stream operation to the wrapped body and calls finishReport in finally. The
     * report therefore fires on the read or close that finishes the stream, even when that
     * operation throws.
     */
    inner class NetResponseWrapper(res: ResponseBodyStream) :
        ResponseBodyStream(res.getContentType(), res.getContentLength(), res) {
        private val delegate: ResponseBodyStream = res
        override fun getContentLength(): Long {
            return delegate.getContentLength()
        }

        override fun getContentType(): String {
            return delegate.getContentType()
        }

        /**
         * Runs once per byte, so finishReport is called after every read but reports only once the
         * delegate is finished or closed.
         */
        override fun read(): Int {
            try {
                return delegate.read()
            } finally {
                finishReport()
            }
        }

        override fun close() {
            try {
                delegate.close()
            } finally {
                finishReport()
            }
        }

        override fun isClosed(): Boolean {
            return delegate.isClosed()
        }

        override fun isFinished(): Boolean {
            return delegate.isFinished()
        }

        /**
         * Goes through the superclass implementation rather than the delegate, but still reports
         * afterwards.
         */
        override fun closeQuietly(): Boolean {
            try {
                return super.closeQuietly()
            } finally {
                finishReport()
            }
        }

        override fun readBody(): ByteArray {
            try {
                return delegate.readBody()
            } finally {
                finishReport()
            }
        }

        override fun getBodyText(): String {
            try {
                return delegate.getBodyText()
            } finally {
                finishReport()
            }
        }
    }

    companion object {
        const val TAG = "BdpHostCallWrapper"
    }
}
