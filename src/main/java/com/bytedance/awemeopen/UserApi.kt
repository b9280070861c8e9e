/*
 * Fetches a user's profile, favourites and published videos with synchronous GET requests through
 * AoNet. Each method puts its arguments in a map, appends every non-null value as a query
 * parameter to a base URL, sends the request and decodes a successful body with the shared Gson
 * instance. Results come back as an ApiResult2 that pairs the decoded object with any exception,
 * so callers check both instead of catching. The base URLs are mutable, so reassigning one
 * redirects every later call of its method.
 */
package com.bytedance.awemeopen

import android.content.Context
import android.net.Uri
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoNet
import com.bytedance.awemeopen.infra.base.net.AoNetResponse

object UserApi {

    var profileUrl = "https://open.douyin.com/aweme/open/export_sdk/user/profile"

    var publishedVideoUrl = "https://open.douyin.com/aweme/open/export_sdk/user/published_video"

    var favouriteUrl = "https://open.douyin.com/aweme/open/export_sdk/user/favourite"

    /**
     * Unlike the other two methods, a non-2xx response that carries no throwable sets neither
     * field, so the result holds no data and no error.
     */
    fun getUserProfile(context: Context, secUid: String, userOpenId: String): ApiResult2<UserResponse> {
        var userRes: UserResponse? = null
        var e: Exception? = null
        try {
            val params = mapOf<String, Any?>(
                "to_sec_uid" to secUid,
                "user_open_id" to userOpenId
            )
            // Non-null parameters are appended to the URL as query parameters
            val query = LinkedHashMap<String, Any?>(params)
            // appendQueryParameter percent-encodes the key and the value, so ids with reserved
            // characters reach the server intact.
            val builder = Uri.parse(profileUrl).buildUpon()
            for ((key, value) in query) {
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString())
                }
            }
            val url = builder.build().toString()
            val resp: AoNetResponse = AoNet.get(url)
            val exception = resp.throwable
            // A throwable that is not an Exception is not recorded here, and the flow falls
            // through to the success check.
            if (exception is Exception) {
                e = exception
            } else if (resp.isSuccessful()) {
                val body = resp.stringBody()
                // A malformed body throws JsonSyntaxException, a RuntimeException, which the catch
                // below records as the error.
                userRes = GsonHolder.gson.fromJson(body, UserResponse::class.java)
            }
        } catch (exception: Exception) {
            // Failures in URL building, the request or parsing all end here and leave userRes
            // null.
            e = exception
        }
        return ApiResult2(userRes, e)
    }


    /**
     * Sends count and max_cursor as decimal strings, with min_cursor fixed at 0. For example,
     * count=20 and maxCursor=0 append to_sec_uid, count=20, max_cursor=0 and min_cursor=0.
     */
    fun getFavourites(context: Context, secUid: String, count: Int, maxCursor: Long): ApiResult2<PoiSearchResponse> {
        var searchResp: PoiSearchResponse? = null
        var e: Exception? = null
        try {
            val params = mapOf<String, Any?>(
                "to_sec_uid" to secUid,
                "count" to count,
                "max_cursor" to maxCursor,
                "min_cursor" to 0,
            )
            // The copy keeps the insertion order of mapOf, so the parameters appear in the URL in
            // the order listed above.
            val query = LinkedHashMap<String, Any?>(params)
            val builder = Uri.parse(favouriteUrl).buildUpon()
            for ((key, value) in query) {
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString())
                }
            }
            val url = builder.build().toString()
            val resp: AoNetResponse = AoNet.get(url)
            val exception = resp.throwable
            if (exception is Exception) {
                e = exception
            } else if (resp.isSuccessful()) {
                val body = resp.stringBody()
                searchResp = GsonHolder.gson.fromJson<PoiSearchResponse>(body, PoiSearchResponse::class.java)
            } else {
                // A non-2xx response without a throwable becomes an explicit error, so the caller
                // sees a failure rather than an empty result.
                e = RuntimeException("resp not successful,code not in 200..299")
            }
        } catch (exception: Exception) {
            e = exception
        }
        return ApiResult2(searchResp, e)
    }

    /**
     * Follows the same flow as getFavourites but uses a single cursor parameter. For example,
     * count=10 and cursor=0 yield to_sec_uid, count=10 and cursor=0, in that order.
     */
    fun getPublishedVideos(context: Context, secUid: String, count: Int, cursor: Long): ApiResult2<PoiSearchResponse> {
        var searchResp: PoiSearchResponse? = null
        var e: Exception? = null
        try {
            val params = mapOf<String, Any?>(
                "to_sec_uid" to secUid,
                "count" to count,
                "cursor" to cursor
            )
            val query = LinkedHashMap<String, Any?>(params)
            val builder = Uri.parse(publishedVideoUrl).buildUpon()
            for ((key, value) in query) {
                if (value != null) {
                    builder.appendQueryParameter(key, value.toString())
                }
            }
            val url = builder.build().toString()
            val resp: AoNetResponse = AoNet.get(url)
            val exception = resp.throwable
            if (exception is Exception) {
                e = exception
            } else if (resp.isSuccessful()) {
                val body = resp.stringBody()
                searchResp = GsonHolder.gson.fromJson<PoiSearchResponse>(body, PoiSearchResponse::class.java)
            } else {
                e = RuntimeException("resp not successful,code not in 200..299")
            }
        } catch (exception: Exception) {
            e = exception
        }
        return ApiResult2(searchResp, e)
    }

}
