/*
 * Fetches a collection's detail once, parses it into FeedResponse2 with Gson, and posts the result
 * to the callback on the UI thread. A transport exception on the response gives failure code 1. A
 * non-success response, a parse error or any other throw gives code 10000.
 */
package com.bytedance.awemeopen.domain.mix

import com.bytedance.awemeopen.FeedResponse2
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.support.AoCodeResult
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

class MixDetailTask(
    private val mixId: String,
    private val callback: (AoCodeResult<FeedResponse2>) -> Unit
) : () -> Unit {

    override fun invoke() {
        val result: AoCodeResult<FeedResponse2> = try {
            val result = AoNet.get("https://open.douyin.com/aweme/open/export_sdk/mix/detail?mix_id=$mixId")
            if (result.throwable is ConnectException ||
                result.throwable is SocketException ||
                result.throwable is SocketTimeoutException) {
                AoCodeResult.factory.createFailure(1)
            } else if (result.isSuccessful()) {
                val data: FeedResponse2 = GsonHolder.gson().fromJson(
                    result.stringBody(),
                    FeedResponse2::class.java)
                AoCodeResult(data)
            } else {
                AoCodeResult.factory.createFailure(10000)
            }
        } catch (e: Throwable) {
            // Because every Throwable is caught, the callback is posted on each path, including a
            // failed JSON parse.
            AoCodeResult.factory.createFailure(10000)
        }
        AoPool.runOnUIThread {
            callback.invoke(result)
        }
    }
}
