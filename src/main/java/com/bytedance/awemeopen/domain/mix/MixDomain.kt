/*
 * Loads collection detail and item pages by starting tasks on the IO pool, and collects or
 * uncollects a collection. Collect state is shared through collectStates, whose LiveData entries
 * callers register. A successful collect updates the matching entry on the UI thread.
 */
package com.bytedance.awemeopen.domain.mix

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bytedance.awemeopen.ApiResult2
import com.bytedance.awemeopen.CollectResponse
import com.bytedance.awemeopen.FeedResponse2
import com.bytedance.awemeopen.MixAwemeListResponse
import com.bytedance.awemeopen.ItemCollectRequester
import com.bytedance.awemeopen.infra.base.task.AoPool
import com.bytedance.awemeopen.infra.support.AoCodeResult
import com.bytedance.awemeopen.infra.util.NetworkUtils
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException

class MixDomain {

    /**
     * Keyed by mix id. collect only writes to an entry that is already present and never adds one,
     * so observers must put their LiveData here first.
     */
    val collectStates = mutableMapOf<String, MutableLiveData<Boolean>>()

    /** A collection's detail, loaded on the IO pool; the callback runs on the UI thread. */
    fun mixDetail(context: Context, mixId: String, callback: (AoCodeResult<FeedResponse2>) -> Unit) {
        AoPool.executeIO(MixDetailTask(mixId, callback))
    }

    /** A page of a collection's items, loaded on the IO pool; the callback runs on the UI thread. */
    fun getMixAwemeList(
        context: Context, mixId: String, offset: Int, count: Int,
        callback: (AoCodeResult<MixAwemeListResponse>) -> Unit
    ) {
        AoPool.executeIO(MixAwemeListTask(mixId, offset, count, callback))
    }

    fun collect(
        context: Context,
        mixId: String,
        accessToken: String,
        isCollect: Boolean,
        callback: (AoCodeResult<Unit>) -> Unit
    ) {
        // With no network, the failure (code 1) is delivered at once on the caller's thread rather
        // than posted to the UI thread like the other outcomes.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            callback(AoCodeResult.factory.createFailure(1))
            return
        }
        AoPool.executeIO {
            val result: ApiResult2<CollectResponse> =
                ItemCollectRequester.collectItem(accessToken, 6, mixId, isCollect)
            // 请求返回后再Post到主线程
            AoPool.runOnUIThread {
                //请求返回后
                result.onResult(
                    { collectResponse ->
                        if (collectResponse.code == 0) {
                            // LiveData.value must be set on the main thread, which the post above
                            // ensures. The state changes only when the server returns code 0.
                            collectStates[mixId]?.value = isCollect
                            callback(AoCodeResult(Unit))
                        } else {
                            callback(AoCodeResult.factory.createFailure(10000))
                        }
                    },
                    { exception, _ ->
                        if (exception is ConnectException ||
                            exception is SocketException ||
                            exception is SocketTimeoutException
                        ) {
                            // Transport exceptions map to code 1, as in the load tasks, and every
                            // other error maps to 10000.
                            callback(AoCodeResult.factory.createFailure(1))
                        } else {
                            callback(AoCodeResult.factory.createFailure(10000))
                        }
                    }
                )
            }
        }
    }
}
