/*
 * Fetches one page of a collection's items, parses the JSON with Gson, and posts the outcome to
 * the callback on the UI thread. The pool runs it as a plain function object. Transport errors
 * become failure code 1 and any other failure becomes code 10000. A successful page is filtered to
 * compatible items before it is delivered.
 */
package com.bytedance.awemeopen.domain.mix

import com.bytedance.awemeopen.AwemeCompatChecker
import com.bytedance.awemeopen.MixAwemeListResponse
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.support.AoCodeResult
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

class MixAwemeListTask(
    private val mixId: String,
    private val cursor: Int,
    private val count: Int,
    private val callback: (AoCodeResult<MixAwemeListResponse>) -> Unit
) : () -> Unit {

    override fun invoke() {
        val resultValue: AoCodeResult<MixAwemeListResponse> = try {
            val result = AoNet.get("https://open.douyin.com/aweme/open/export_sdk/mix/aweme?mix_id=$mixId&cursor=$cursor&count=$count")
            // This is checked before isSuccessful, so a transport exception on the response yields
            // code 1 rather than 10000.
            if (result.throwable is ConnectException ||
                result.throwable is SocketException ||
                result.throwable is SocketTimeoutException) {
                AoCodeResult.factory.createFailure(1)
            } else if (result.isSuccessful()) {
                val data = GsonHolder.gson().fromJson(
                    result.stringBody(),
                    MixAwemeListResponse::class.java)
                // Each item gets the response's log id copied into its logPb.
                data.data?.awemeList?.forEach {
                    it.logPb = data.logId
                }
                AoCodeResult(data)
            } else {
                AoCodeResult.factory.createFailure(10000)
            }
        } catch (e: Throwable) {
            // Parse errors and anything else thrown end up here, so the callback is still posted.
            AoCodeResult.factory.createFailure(10000)
        }
        val codeResult: AoCodeResult<MixAwemeListResponse> = if (resultValue.isSuccess) {
            val data = resultValue.value as MixAwemeListResponse
            // Keep only the awemes the compat checker accepts
            val awemeList = data.data?.awemeList?.filterTo(ArrayList()) {
                AwemeCompatChecker.isCompatible(it)
            }
            // If the response had no item list, null is written back and nothing changes.
            // Otherwise the filtered copy replaces the list, so a page can hold fewer than count
            // items.
            data.data?.awemeList = awemeList
            AoCodeResult(data)
        } else {
            AoCodeResult(resultValue.value)
        }
        AoPool.runOnUIThread {
            callback.invoke(codeResult)
        }
    }
}
