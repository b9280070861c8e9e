/*
 * Builds and sends monitoring events for finished network requests, downloads and uploads. Each
 * public method can be called from any thread and does its work inside AoPool.executeIO. That task
 * looks up the host application and the device network type through ServiceManager and splits the
 * URL into host and path. It then adds the response code, message and timing metrics to an
 * EventReport builder, plus error details when a throwable is present, and calls report. The
 * request-based variants read timings from the response's Metric, while the second mpNetMonitor
 * overload takes every value as a separate argument and needs no request or response object.
 */
package com.bytedance.awemeopen.infra.base.net

import android.net.Uri
import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.Keep
import com.bytedance.awemeopen.EventReport
import com.bytedance.awemeopen.Metric
import com.bytedance.awemeopen.PopUtils
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.net.download.AoDownloadRequest
import com.bytedance.awemeopen.infra.base.net.download.AoDownloadResponse
import com.bytedance.awemeopen.infra.base.net.upload.AoUploadRequest
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.servicesapi.context.AoHostService
import com.bytedance.awemeopen.servicesapi.device.AoBpeaDeviceInfoService
import com.bytedance.awemeopen.servicesapi.network.AoNetworkService
import com.bytedance.awemeopen.servicesapi.network.AoRequest

@Keep
object AoNetworkEventHelper {
    const val NETWORK_TYPE = "network_type"

    /**
     * 网络上报
     */
    @AnyThread
    fun mpNetMonitor(request: AoNetRequest, response: AoNetResponse, isCancel: Boolean) {
        // The whole body, including every service lookup, runs on the IO pool, so the event is
        // sent some time after this method returns and never on the caller's thread.
        AoPool.executeIO {
            val metric = response.metric
            // The x_tt_logid header values of the response are joined into one value and reported
            // unchanged.
            val contentLogId = response.headers.joinValues("x_tt_logid")
            // A response with no body at all counts as finished, so a null-body error response
            // reports read_body_finish as true.
            var isReadBodyFinish = response.body == null || response.body.isFinished()
            // cache_control is true only when cacheAppId is neither null nor empty.
            val isCacheControl = !request.cacheAppId.isNullOrEmpty() == true
            val application = ServiceManager.getInstance().getService(AoHostService::class.java).getApplication()
            val uri = Uri.parse(request.url)
            val networkType =
                ServiceManager.getInstance().getService(AoBpeaDeviceInfoService::class.java)
                    .getNetworkTypeName(application)
            // Two network descriptions are sent: net_type comes from AoNetworkService.getNetType
            // and network_type from the device info service.
            val type = ServiceManager.getInstance().getService(AoNetworkService::class.java).getNetType()
            val result = EventReport.builder("ao_net_monitor")
                .addParam("host", uri.host)
                .addParam("path", uri.path)
                .addParam("from", request.from.from)
                .addParam("net_type", type)
                .addParam("network_type", networkType)
                .addParam("is_net_availbale", if (PopUtils.NetworkChecker.isNetworkConnected(application)) 1 else 0)
                .addParam("net_lib", response.libType.value)
                .addParam("net_code", response.code)
                .addParam("net_msg", response.message)
                .addParam("x_tt_logid", contentLogId)
                // 性能指标
                .addParam("exe_duration", metric.exeDuration)
                .addParam("dns_duration", metric.dnsDuration)
                .addParam("ssl_duration", metric.sslDuration)
                .addParam("connect_duration", metric.connectDuration)
                .addParam("send_duration", metric.sendDuration)
                .addParam("wait_duration", metric.waitDuration)
                .addParam("recv_duration", metric.recvDuration)
                .addParam("metric_duration", metric.metricDuration)
                .addParam("client_type", metric.clientType)
                .addParam("socket_reused", metric.socketReused)
                .addParam("protocol", metric.protocol)
                .addParam("read_body_finish", isReadBodyFinish)
                .addParam("cancel", isCancel)
                .addParam("cache_control", isCacheControl)
                .addParam("host_common_params", request.addHostCommonParams)
                .addParam("host_md5_stub", request.addHostMd5Stub)
            // error_code repeats the response code. error_msg takes the message of the root cause
            // found by realCause, while err_stack prints the full outer throwable.
            if (response.throwable != null) {
                result.addParam("error_code", response.code)
                    .addParam("error_msg", AoRequestHelper.realCause(response.throwable).message)
                    .addParam("err_stack", Log.getStackTraceString(response.throwable))
            }
            result.build().report()
        }
    }

    /**
     * 网络上报
     */
    @AnyThread
    fun mpNetMonitor(
        callDuration: Int,
        dnsDuration: Int,
        sslDuration: Int,
        connectDuration: Int,
        sendDuration: Int,
        waitDuration: Int,
        recvDuration: Int,
        metricDuration: Int,
        httpClientType: Int,
        url: String?,
        netFrom: AoRequest.FromSource?,
        netLib: String?,
        netCode: Int,
        netMessage: String?,
        throwable: Throwable?,
        xTtLogid: String?,
        socketReused: Boolean?,
        protocol: String?
    ) {
        // Unlike the other report methods, this one fetches the application on the calling thread
        // before it queues the IO task.
        val application =
            ServiceManager.getInstance().getService(AoHostService::class.java).getApplication()
        AoPool.executeIO {
            val uri = Uri.parse(url)
            val networkType =
                ServiceManager.getInstance().getService(AoBpeaDeviceInfoService::class.java)
                    .getNetworkTypeName(application)
            // This event uses the same name as the request-based variant, but some keys differ:
            // net_type holds the device network type name, availability goes under net_available,
            // and from receives the FromSource object itself. The read_body_finish, cancel and
            // cache_control fields are not sent.
            val builder = EventReport.builder("ao_net_monitor")
                .addParam("host", uri.host)
                .addParam("path", uri.path)
                .addParam("from", netFrom)
                .addParam("net_type", networkType)
                .addParam("net_available", if (PopUtils.NetworkChecker.isNetworkConnected(application)) 1 else 0)
                .addParam("net_lib", netLib)
                .addParam("net_code", netCode)
                .addParam("net_msg", netMessage)
                .addParam("x_tt_logid", xTtLogid)
                // 性能指标
                .addParam("exe_duration", callDuration)
                .addParam("dns_duration", dnsDuration)
                .addParam("ssl_duration", sslDuration)
                .addParam("connect_duration", connectDuration)
                .addParam("send_duration", sendDuration)
                .addParam("wait_duration", waitDuration)
                .addParam("recv_duration", recvDuration)
                .addParam("metric_duration", metricDuration)
                .addParam("client_type", httpClientType)
                .addParam("socket_reused", socketReused)
                .addParam("protocol", protocol)
            if (throwable != null) {
                // Here error_msg is the outer throwable's own message, not the message of its root
                // cause.
                builder.addParam("error_code", netCode).addParam("error_msg", throwable.message)
                    .addParam("err_stack", Log.getStackTraceString(throwable))
            }
            builder.build().report()
        }
    }


    /**
     * 下载上报
     */
    @AnyThread
    fun mpDownloadMonitor(
        request: AoDownloadRequest,
        response: AoDownloadResponse,
        result: Int
    ) {
        // The metrics come from the download response, so every timing field reflects whatever
        // that Metric holds.
        AoPool.executeIO {
            val metric = response.metric
            val application =
                ServiceManager.getInstance().getService(AoHostService::class.java).getApplication()
            val uri = Uri.parse(request.url)
            val networkType =
                ServiceManager.getInstance().getService(AoBpeaDeviceInfoService::class.java)
                    .getNetworkTypeName(application)
            // No x_tt_logid is sent for downloads. result_status carries the caller's result value
            // unchanged.
            val reportBuilder = EventReport.builder("mp_download_monitor")
                .addParam("host", uri.host).addParam("path", uri.path)
                .addParam("from", request.from.from)
                .addParam("net_type", networkType)
                .addParam("is_net_availbale", if (PopUtils.NetworkChecker.isNetworkConnected(application)) 1 else 0)
                .addParam("net_lib", response.libType.value)
                .addParam("net_code", response.code)
                .addParam("net_msg", response.message)
                // 性能指标
                .addParam("exe_duration", metric.exeDuration)
                .addParam("dns_duration", metric.dnsDuration)
                .addParam("ssl_duration", metric.sslDuration)
                .addParam("connect_duration", metric.connectDuration)
                .addParam("send_duration", metric.sendDuration)
                .addParam("wait_duration", metric.waitDuration)
                .addParam("recv_duration", metric.recvDuration)
                .addParam("metric_duration", metric.metricDuration)
                .addParam("client_type", metric.clientType)
                .addParam("socket_reused", metric.socketReused)
                .addParam("protocol", metric.protocol)
                .addParam("result_status", result)
            // Error fields are added only when the response carries a throwable, built the same
            // way as in the request-based network event.
            if (null != response.throwable) {
                reportBuilder.addParam("error_code", response.code)
                    .addParam(
                        "error_msg", AoRequestHelper.realCause(response.throwable).message
                    )
                    .addParam("err_stack", Log.getStackTraceString(response.throwable))
            }
            reportBuilder.build().report()
        }
    }

    /**
     * This has the same shape as the download report but uses the event name mp_upload_monitor and
     * takes a plain AoNetResponse for the upload's result.
     */
    @AnyThread
    fun mpUploadMonitor(
        request: AoUploadRequest, response: AoNetResponse, result: Int
    ) {
        AoPool.executeIO {
            val metric: Metric = response.metric
            val application = ServiceManager.getInstance().getService(AoHostService::class.java).getApplication()
            val uri = Uri.parse(request.url)
            val networkType =
                ServiceManager.getInstance().getService(AoBpeaDeviceInfoService::class.java)
                    .getNetworkTypeName(application)
            val reportBuilder = EventReport.builder("mp_upload_monitor")
                .addParam("host", uri.host).addParam("path", uri.path)
                .addParam("from", request.from.from)
                .addParam("net_type", networkType)
                .addParam("is_net_availbale", if (PopUtils.NetworkChecker.isNetworkConnected(application)) 1 else 0)
                .addParam("net_lib", response.libType.value)
                .addParam("net_code", response.code)
                .addParam("net_msg", response.message)
                // 性能指标
                .addParam("exe_duration", metric.exeDuration).addParam("dns_duration", metric.dnsDuration)
                .addParam("ssl_duration", metric.sslDuration).addParam("connect_duration", metric.connectDuration)
                .addParam("send_duration", metric.sendDuration).addParam("wait_duration", metric.waitDuration)
                .addParam("recv_duration", metric.recvDuration).addParam("metric_duration", metric.metricDuration)
                .addParam("client_type", metric.clientType).addParam("socket_reused", metric.socketReused)
                .addParam("protocol", metric.protocol)
                .addParam("result_status", result)
            if (null != response.throwable) {
                reportBuilder.addParam("error_code", response.code)
                    .addParam(
                        "error_msg",
                        AoRequestHelper.realCause(response.throwable).message
                    )
                    .addParam("err_stack", Log.getStackTraceString(response.throwable))
            }
            reportBuilder.build().report()
        }
    }
}
