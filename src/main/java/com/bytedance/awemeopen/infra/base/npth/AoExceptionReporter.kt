/*
 * Reports a custom error through two channels: the ensure monitoring service, which gets a
 * composed message and a filter map, and an "ao_special_error" event carrying the same fields.
 * Both services are looked up once, when the object is first used. In a local test build, p0
 * errors are also thrown again later on the UI thread.
 */
package com.bytedance.awemeopen.infra.base.npth

import com.bytedance.awemeopen.EventReport
import com.bytedance.awemeopen.ServiceManager
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.servicesapi.monitor.AoEnsureService
import com.bytedance.awemeopen.servicesapi.npth.AoNpthService

object AoExceptionReporter {
    val TAG = AoExceptionReporter::class.simpleName

    private val npthService =
        ServiceManager.getInstance().getService(AoNpthService::class.java)
    private val ensureService =
        ServiceManager.getInstance().getService(AoEnsureService::class.java)

    var reportPrefix = "aosdk"

    fun reportCustomException(
        priority: ErrorPriority,
        type: String,
        sign: String = "",
        errInfo: String,
        throwable: Throwable = Throwable()
    ) {
        // ensure
        val filters = hashMapOf(
            "priority" to priority.priorityNum.toString(),
            "type" to type,
            "sign" to sign,
            "errInfo" to errInfo
        )
        // With priority p0, type "net" and an empty sign, this gives "aosdk_p0_net_". reportPrefix
        // is read on each call, so changing it affects later reports.
        val finalMessgae = "${reportPrefix}_${priority.name}_${type}_${sign}"
        ensureService.ensure(throwable, finalMessgae, filters)

        // Event Report
        EventReport.builder("ao_special_error")
            .addParam("priority", priority.priorityNum)
            .addParam("type", type)
            .addParam("sign", sign)
            .addParam("err_info", errInfo)
            .addParam("throwable", throwable)
            .build()
            .report()

        // 尝试触发npth埋点
        if (AoEnv.isLocalTest() && priority == ErrorPriority.p0) {
            // Waits 35,000 ms, then throws an Exception that carries the composed message and has
            // the original throwable as its cause.
            AoPool.postUIDelay({
                throw Exception(finalMessgae, throwable)
            }, 35 * 1000)
        }
    }

}
