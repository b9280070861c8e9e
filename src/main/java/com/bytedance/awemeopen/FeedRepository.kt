/*
 * Fetches a feed page with one blocking GET. fetchFeed turns its non-null arguments into query
 * parameters, sends the request, parses the body into FeedResponse and returns the result and any
 * error together in ApiResult2 instead of throwing. Each call then reports its outcome through
 * reportFeedResult, which always sends an event. On failure it also files a custom exception and
 * logs an error. The host device id is sent only when it is non-empty.
 */
package com.bytedance.awemeopen

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.log.AoLogger
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.npth.AoExceptionReporter
import com.bytedance.awemeopen.infra.base.npth.ErrorPriority
import com.bytedance.awemeopen.infra.util.ActivityUtil

@SuppressLint("HardwareIds")
object FeedRepository {
    private var feedUrl =
        "https://open.douyin.com/aweme/open/export_sdk/feed"

    fun fetchFeed(
        context: Context,
        awemeId: String?,
        awemeIds: List<String?>?,
        liveRoomId: String?,
        liveRoomIds: List<String?>?,
        includeLiveCells: Boolean,
        type: Int?,
        pullType: Int?,
        count: Int?,
        minCursor: Int?,
        maxCursor: Int?,
        volume: Double?,
        dislikeParam: DislikeParam?,
        recommendParam: RecommendParam?,
        feedParams: Map<String, String>?
    ): ApiResult2<FeedResponse> {
        var result: FeedResponse? = null
        var e: Exception? = null
        try {

            // A linked map keeps insertion order, so query parameters appear in the order they are
            // added below; a later put of an existing key replaces the value but keeps the
            // original position.
            val params = linkedMapOf<String, Any>()
            val deviceId = AoEnv.getHostDeviceId()
            if (!TextUtils.isEmpty(deviceId)) {
                params["device_id"] = deviceId
            }
            if (awemeId != null) {
                params["aweme_id"] = awemeId
            }

            // Joins the ids with commas and no trailing comma; a null element turns into the text
            // null, so [a, null, b] gives a,null,b, and an empty list sends an empty value.
            if (awemeIds != null) {
                var ids = "";
                for ((i, each) in awemeIds.withIndex()) {
                    ids += each
                    if (i != awemeIds.size - 1) {
                        ids += ","
                    }
                }
                params["aweme_ids"] = ids
            }
            if (liveRoomId != null) {
                params["live_room_id"] = liveRoomId
            }
            if (liveRoomIds != null) {
                var ids = "";
                for ((i, each) in liveRoomIds.withIndex()) {
                    ids += each
                    if (i != liveRoomIds.size - 1) {
                        ids += ","
                    }
                }
                params["live_room_ids"] = ids
            }
            // 接口参数是 filter_live_cell，这里用 includeLiveCells 表示，所以取反
            params["filter_live_cell"] = !includeLiveCells
            if (type != null) {
                params["type"] = type
            }
            if (pullType != null) {
                params["pull_type"] = pullType
            }
            if (count != null) {
                params["count"] = count
            }
            if (minCursor != null) {
                params["min_cursor"] = minCursor
            }
            if (maxCursor != null) {
                params["max_cursor"] = maxCursor
            }
            if (volume != null) {
                params["volume"] = volume
            }

            // kv params
            if (feedParams != null) {
                for ((k, v) in feedParams) {
                    params[k] = v
                }
            }


            //1.构造http请求并执行
            var uriBuilder: Uri.Builder = Uri.parse(feedUrl).buildUpon()
            params?.forEach { (key, value) ->
                value?.let {
                    // Each value is written through toString, so a Boolean becomes true or false
                    // and a Double such as 0.5 becomes 0.5.
                    uriBuilder.appendQueryParameter(key, value.toString())
                }
            }
            val url = uriBuilder.build().toString()
            var resContent = AoNet.getWithResponseStr(url)
            // A null or empty body is recorded as an error rather than thrown, so it takes the
            // same failure path as a caught exception.
            if (resContent.isNullOrEmpty()) {
                e = Exception("fetchFeed but got empty body result")
            } else {
                val gson = GsonHolder.getGson()
                result = gson.fromJson<FeedResponse?>(resContent, FeedResponse::class.java)
            }
        } catch (exception: Exception) {
            // 处理其他异常
            e = exception
            result = null
        }

        // Report order: an exception comes first, then a null response, then a missing list, then
        // an empty list. Only a non-empty awemeList counts as success, and statusCode is passed
        // only when a response was parsed.
        val imprId = result?.logPb?.imprId
        if (e != null) {
            reportFeedResult(false, e.message ?: "", e, pullType, imprId, rawResponse = null)
        } else {
            val awemeList = result?.awemeList
            if (result == null) {
                reportFeedResult(false, "feeditemlist null", null, pullType, imprId, rawResponse = null)
            } else if (awemeList == null) {
                reportFeedResult(false, "awemelist_null", null, pullType, imprId,  result.statusCode, rawResponse = null)
            } else if (awemeList.size == 0) {
                reportFeedResult(false, "awemelist_size_0", null, pullType, imprId,  result.statusCode,rawResponse = null)
            } else {
                reportFeedResult(true, "success", null, pullType, imprId,  result.statusCode,rawResponse = null)
            }
        }


        // Callers must check both parts: a missing or empty awemeList is reported as a failure but
        // still comes back with e null.
        return ApiResult2<FeedResponse>(
            result, e
        )
    }

    /**
     * Always sends an ao_feed_request_result event. On failure it also files a p1 custom
     * exception, using a blank Exception when ex is null, and logs the full raw response. Every
     * call from fetchFeed passes rawResponse as null.
     */
    fun reportFeedResult(
        isSuccess: Boolean,
        reason: String,
        ex: Exception? = null,
        pullType: Int?,
        imprId: String? = "",
        statusCode: Int? = null,
        rawResponse: String?
    ) {
        // Only the first 200 characters of the raw response go into the report and the event; a
        // 500-character body sends characters 0 through 199.
        var shorRawResponse =
            if ((rawResponse?.length ?: 0) > 200) rawResponse?.substring(0, 200) else rawResponse
        if(!isSuccess) {
            val title = "ao_feed_request_result"
            val message = "imprId:" + imprId + "," + "short_raw_response:" + shorRawResponse
            val content = "exception"
            AoExceptionReporter.reportCustomException(
                ErrorPriority.p1,
                title,
                content,
                message,
                ex ?: Exception()
            )
            AoLogger.e("FeedRepository", "raw feed response:" + rawResponse)
        }
        EventReport
            .builder("ao_feed_request_result")
            .addParam("status_code", statusCode)
            .addParam("pull_type", pullType)
            .addParam("impr_id", imprId)
            .addParam("is_success", if (isSuccess) "1" else "0")
            .addParam("reason", reason)
            .addParam(
                "error_exception",
                if (ex != null) ActivityUtil.stackTraceToString(
                    ex
                ) else null
            )
            .addParam("response_str", shorRawResponse)
            .build()
            .report()
    }
}
