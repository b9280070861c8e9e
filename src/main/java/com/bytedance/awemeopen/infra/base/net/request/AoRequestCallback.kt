package com.bytedance.awemeopen.infra.base.net.request

import com.bytedance.awemeopen.infra.base.net.AoNetRequest
import com.bytedance.awemeopen.infra.base.net.AoNetResponse

/**
 * Hears a queued request by its id: started, finished with its response, or cancelled.
 */
interface AoRequestCallback {
    fun onStart(id: Int)

    fun onFinish(id: Int, request: AoNetRequest, response: AoNetResponse)

    fun onCancel(id: Int, request: AoNetRequest)
}
