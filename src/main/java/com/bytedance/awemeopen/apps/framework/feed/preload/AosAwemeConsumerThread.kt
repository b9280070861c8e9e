/*
 * Consumes batches of preload models on a worker thread by sending all their ids in one GET
 * request and parsing the reply as a FeedResponse. On success, each requested Aweme in the reply
 * is written into both maps of AwemeCacheHolder under its lock, and an eviction follows. Ids the
 * reply left out, or the whole batch when the request fails, get their retry count raised and
 * their priority set to -1, then go back to AwemePreloadManager.preload. Both callback paths end
 * in one report through IEventReportService. The inner requester runs synchronously, so its
 * callbacks execute on this consumer's thread before consume returns.
 */
package com.bytedance.awemeopen.apps.framework.feed.preload

import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.bytedance.awemeopen.AwemeCacheHolder
import com.bytedance.awemeopen.AwemePreloadManager
import com.bytedance.awemeopen.CacheModel
import com.bytedance.awemeopen.FeedResponse
import com.bytedance.awemeopen.PreloadCallback
import com.bytedance.awemeopen.AoViewUtils
import com.bytedance.awemeopen.PreloadModelConsumerThread
import com.bytedance.awemeopen.PreloadQueue
import com.bytedance.awemeopen.appservice.AoServiceManager
import com.bytedance.awemeopen.bizmodels.feed.Aweme
import com.bytedance.awemeopen.common.service.event.IEventReportService
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.export.api.preload.AosAwemePreloadModel
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoNet

class AosAwemeConsumerThread(queue: PreloadQueue<AosAwemePreloadModel>) :
    PreloadModelConsumerThread<AosAwemePreloadModel>(queue) {

    val logTag = "AosAwemeConsumerThread"

    val requester = AosAwemeRequesterImpl(false)

    @WorkerThread
    override fun consume(preloadModels: MutableList<AosAwemePreloadModel>) {
        try {
            // An empty batch returns before any request, log or report.
            if (preloadModels.isEmpty()) {
                return
            }

            AoViewUtils.logPreloadInfo("消费者：${name}线程 开始处理数据,大小${preloadModels.size} $preloadModels")
            val costStartTime = SystemClock.elapsedRealtime()
            // request
            val requestedIds: MutableList<String> = ArrayList(preloadModels.size)
            // Ids keep batch order, and this one list serves as both the request parameter and the
            // membership test for returned items.
            preloadModels.forEach {
                requestedIds.add(it.id())
            }
            // fetchAweme blocks on the network and calls exactly one callback before returning, so
            // costStartTime covers the request plus the cache work.
            requester.fetchAweme(requestedIds, object :
                PreloadCallback<Aweme> {
                override fun onSuccess(data: MutableList<Aweme>) {
                    val copyList = ArrayList<AosAwemePreloadModel>()
                    // copyList starts as the whole batch, and each returned id is removed from it.
                    // Whatever remains was requested but not returned, and is later requeued and
                    // reported as failed. For example, request [a,b,c] with reply [a,c] leaves
                    // [b].
                    copyList.addAll(preloadModels)
                    val finalMatchedItem = mutableListOf<Aweme>()

                    data.forEach { resultItem ->
                        copyList.remove(AosAwemePreloadModel(resultItem.aid.orEmpty()))
                        // Only returned items whose id was requested are cached. Inserting at
                        // index 0 reverses reply order, so reply [a,c] becomes [c,a].
                        if (requestedIds.contains(resultItem.aid)) {
                            finalMatchedItem.add(0, resultItem)
                        }
                    }
                    var logId = ""
                    if (finalMatchedItem.isNotEmpty()) {
                        // Every item carries the response-level logPb copied in dispatchResponse,
                        // so the first element's imprId is the response's log id, or empty when
                        // logPb is null.
                        logId = finalMatchedItem[0].logPb?.imprId ?: ""
                        finalMatchedItem.forEach { awemeListData ->
                            val cache = AwemeCacheHolder
                            val key = awemeListData.aid.orEmpty()
                            // Each item gets its own timestamp from the monotonic clock, not wall
                            // time.
                            val cacheModel = CacheModel(awemeListData, SystemClock.elapsedRealtime())
                            try {
                                cache.lock.lock()
                                // Both maps get the entry before evict runs, within the same
                                // lock hold.
                                cache.accessOrderCache[key] = cacheModel
                                cache.normalCache[key] = cacheModel
                                // evict runs after every single insertion, so trimming happens
                                // item by item rather than once per batch.
                                cache.evict()
                                val keys = try {
                                    cache.lock.lock()
                                    // Reads the key order of the access-ordered map only for the
                                    // log line below.
                                    cache.accessOrderCache.keys
                                } finally {
                                    cache.lock.unlock()
                                }
                                AoViewUtils.logPreloadInfo("现在的排序" + keys)
                            } finally {
                                cache.lock.unlock()
                            }
                        }

                        AoViewUtils.logPreloadInfo("消费者：${name}线程 数据预取成功${finalMatchedItem.size}个，将Aweme缓存进入CachePool")
                    } else {
                        AoViewUtils.logPreloadInfo("消费者：${name}线程 接口调用成功，但是没有数据需要进入CachePool")
                    }
                    // Requeueing also happens on the success path, for ids missing from the reply.
                    requeueFailed(copyList)
                    // Code 0 marks a successful call. Success and fail counts need not add up to
                    // the total: a duplicated requested id in the reply is counted twice as a
                    // success but removed from copyList only once.
                    reportPreloadResult(
                        totalAwemeCount = preloadModels.size,
                        costTimeForPreloadData = SystemClock.elapsedRealtime() - costStartTime,
                        logId,
                        0,
                        successAwemeCount = finalMatchedItem.size,
                        successAwemeIds = joinIds(finalMatchedItem.map { it.aid.orEmpty() }),
                        failAwemeCount = copyList.size,
                        failAwemeIds = joinIds(copyList.map { it.id() })
                    )
                }

                override fun onFailure(exception: Exception?, statusCode: Int) {
                    // The original batch list itself is requeued here, so its models' retry counts
                    // and priorities are changed in place.
                    requeueFailed(preloadModels)
                    // statusCode is the server's own code, or -1 when nothing was parsed or the
                    // item list was null.
                    reportPreloadResult(
                        totalAwemeCount = preloadModels.size,
                        costTimeForPreloadData = SystemClock.elapsedRealtime() - costStartTime,
                        logId = "",
                        statusCode,
                        successAwemeCount = 0,
                        successAwemeIds = "",
                        failAwemeCount = preloadModels.size,
                        failAwemeIds = joinIds(preloadModels.map { it.id() })
                    )
                }
            })
        } catch (e: Throwable) {
            // Any throwable from the request, the cache writes or the callbacks is logged and
            // swallowed here. If it happens before a callback runs, the batch is neither requeued
            // nor reported.
            AoLogger.e(logTag, e)
        }
    }

    /**
     * Joins ids with commas and no trailing separator: [a,b,c] gives a,b,c, a single id gives just
     * that id, and an empty list gives an empty string.
     */
    private fun joinIds(list: List<String>): String {
        var joinResult = ""
        list.forEachIndexed { index, awemeId ->
            joinResult += awemeId
            if (index != list.size - 1) {
                joinResult += ","
            }
        }
        return joinResult
    }

    private fun requeueFailed(copyList: MutableList<AosAwemePreloadModel>) {
        if (copyList.isNotEmpty()) {
            AoViewUtils.logPreloadInfo("消费者：${name}线程 数据预取失败${copyList.size}个，将${copyList} 重新丢入Queue，再次preload")
            copyList.forEach {
                // The retry count rises by one per pass, and priority -1 is set before the list is
                // handed back to AwemePreloadManager.preload.
                it.setRetryTimes(it.getRetryTimes() + 1)
                it.setPriority(-1)
            }
            AwemePreloadManager.preload(copyList)
        }
    }

    private fun reportPreloadResult(
        totalAwemeCount: Int,
        costTimeForPreloadData: Long,
        logId: String,
        code: Int,
        successAwemeCount: Int,
        successAwemeIds: String,
        failAwemeCount: Int,
        failAwemeIds: String,
    ) {
        // The service is looked up through AoServiceManager on each call, and it receives the
        // fields in order plus a trailing null argument.
        AoServiceManager.get(IEventReportService::class.java).reportPreloadDataInterfaceResult(
            totalAwemeCount,
            costTimeForPreloadData,
            logId,
            code,
            successAwemeCount,
            successAwemeIds,
            failAwemeCount,
            failAwemeIds,
            null,
        )
    }

    inner class AosAwemeRequesterImpl(isPostRequest: Boolean) {
        /**
         * Runs the request on the calling thread and always ends in dispatchResponse, whether the
         * body was parsed, was missing or threw an exception.
         */
        fun fetchAweme(param: List<String>, callback: PreloadCallback<Aweme>?) {
            var result: FeedResponse? = null
            var requestException: Exception? = null
            try {
                // device_id is added only when the host supplies a non-empty value. aweme_ids is
                // the comma-joined id list, and ao_op_feed_type is fixed.
                val requestParam = mutableMapOf<String, String>().apply {
                    val deviceId = AoEnv.getHostDeviceId()
                    if (!TextUtils.isEmpty(deviceId)) {
                        put("device_id", deviceId)
                    }
                    put("aweme_ids", joinIds(param))
                    put("ao_op_feed_type", "specified")
                }
                // get请求
                val queryParam = LinkedHashMap<String, String>()
                queryParam.clear()
                // The LinkedHashMap keeps insertion order, so the query parameters appear as
                // device_id, aweme_ids, ao_op_feed_type.
                queryParam.putAll(requestParam)
                val url = Uri.parse("https://open.douyin.com/aweme/open/export_sdk/specified/items").buildUpon().apply {
                    queryParam.entries.forEach {
                        it.value?.apply {
                            appendQueryParameter(it.key, this.toString())
                        }
                    }
                }.build().toString()
                val body = AoNet.getWithResponseStr(url)
                // A null body becomes a failure with an explanatory exception. A Gson parse error
                // lands in the catch below instead.
                result = if (body != null) {
                    GsonHolder.getGson().fromJson(body, FeedResponse::class.java)
                } else {
                    requestException = Exception("fetchFeed but got empty body result")
                    null
                }

            } catch (e: Exception) {
                requestException = e
            }
            dispatchResponse(result, requestException, callback)
        }

        private fun dispatchResponse(
            result: FeedResponse?,
            exception: Exception?,
            callback: PreloadCallback<Aweme>?
        ) {
            // A missing result, a recorded exception or a nonzero statusCode each count as
            // failure. For example, a parsed reply with statusCode 5 calls onFailure(null, 5),
            // while an unparsed one passes -1.
            if (result == null || exception != null || result.statusCode != 0) {
                callback?.apply { onFailure(exception, result?.statusCode ?: -1) }
            } else {
                // 正确的返回
                val success: FeedResponse = result
                val items = success.awemeList
                if (items != null) {
                    // Stamps every Aweme with the response-level logPb so the consumer can read
                    // the log id from any single item.
                    items.forEach { aweme ->
                        aweme.logPb = success.logPb
                    }
                    callback?.onSuccess(items)
                } else {
                    // A zero status with a null item list is still a failure with code -1,
                    // reported after logging statusMsg, hasMore, cursor and extra.
                    val errLog: String = "data items is null"
                    AoLogger.e(
                        logTag,
                        errLog,
                        success.statusMsg,
                        success.hasMore,
                        success.cursor,
                        success.extra
                    )
                    callback?.onFailure(Exception(errLog), -1)
                }
            }
        }
    }
}
