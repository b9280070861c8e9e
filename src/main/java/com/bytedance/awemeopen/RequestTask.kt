/*
 * Runs one AoNetRequest synchronously on a worker thread, guarded by an atomic state: PREPARE,
 * RUNNING, then FINISH or CANCEL. execute moves PREPARE to RUNNING, keeps the call in currentCall
 * and blocks on it. It reports onFinish only if it wins the RUNNING to FINISH swap, or onCancel if
 * the state became CANCEL meanwhile. The state is public, so other code can set CANCEL during the
 * call. A task not in PREPARE skips the network and gets an error response with code -201 instead.
 */
package com.bytedance.awemeopen

import android.content.Context
import androidx.annotation.WorkerThread
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetRequest
import com.bytedance.awemeopen.infra.base.net.AoNetResponse
import com.bytedance.awemeopen.infra.base.net.IAoNetCall
import com.bytedance.awemeopen.infra.base.net.request.AoRequestCallback
import java.util.concurrent.atomic.AtomicInteger

class RequestTask(val requestId: Int, context: Context, val request: AoNetRequest, val callback: AoRequestCallback?) {
    /**
     * Starts at PREPARE, so only the first execute can start the network call.
     */
    val state = AtomicInteger(STATE_PREPARE)
    var currentCall: IAoNetCall? = null

    @WorkerThread
    fun execute() {
        AoLogger.i("BdpRequestTask", "execute", request)
        // onStart fires on every execute, before the state check, even when no request is sent.
        callback?.onStart(requestId)
        if (state.compareAndSet(STATE_PREPARE, STATE_RUNNING)) {
            // The call is stored before it blocks, so it can be reached while it runs.
            val response = AoNet.newCall(request).also {
                currentCall = it
            }.execute()
            AoLogger.i("BdpRequestTask", "success", response, state)
            // execute return, maybe call some method before

            if (state.compareAndSet(STATE_RUNNING, STATE_FINISH)) {
                // The compare-and-set lets only one outcome win. If the state is already FINISH,
                // no callback fires.
                callback?.onFinish(requestId, request, response)
            } else if (state.get() == STATE_CANCEL) {
                callback?.onCancel(requestId, request)
            }
        } else {
            AoLogger.i("BdpRequestTask", "failed", REQUEST_FATAL_ERROR_FINISH, "task is finished", state)

            // Reached when the state is RUNNING, FINISH or CANCEL. A task still RUNNING is marked
            // finished with the -201 response.
            if (state.compareAndSet(STATE_RUNNING, STATE_FINISH)) {
                callback?.onFinish(requestId, request, buildErrorResponse(REQUEST_FATAL_ERROR_FINISH, "task is finished"))
            } else if (state.get() == STATE_CANCEL) {
                callback?.onCancel(requestId, request)
            }
        }
    }

    /**
     * Builds a failure response that carries the request URL and library type, empty headers, no
     * body, and an Exception holding the message.
     */
    fun buildErrorResponse(errorCode: Int, errorMsg: String): AoNetResponse {
        return AoNetResponse(
            code = errorCode,
            message = errorMsg,
            url = request.url,
            headers = Headers2.EMPTY,
            body = null,
            throwable = Exception(errorMsg),
            libType = request.requestLibType,
            metric = Metric(),
            extraInfo = emptyMap()
        )
    }

    companion object {
        private const val STATE_PREPARE = 1
        private const val STATE_RUNNING = 2
        private const val STATE_FINISH = 3
        private const val STATE_CANCEL = 4
        private const val REQUEST_FATAL_ERROR_FINISH = -201
    }
}
