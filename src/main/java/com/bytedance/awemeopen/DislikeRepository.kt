/*
 * Posts a dislike for one item by one author to the open platform API, sending the access token
 * and host app id as headers. It returns the parsed response and any caught exception together in
 * an ApiResult2 instead of throwing.
 */
package com.bytedance.awemeopen

import android.content.Context
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.env.AoEnv
import com.bytedance.awemeopen.infra.base.net.AoNet
import org.json.JSONObject

object DislikeRepository {

    fun dislike(
        context: Context,
        authorId: String,
        itemId: String,
        accessToken : String?
    ): ApiResult2<BaseResponse2> {
        var result: BaseResponse2? = null
        var exception: Exception? = null
        // A null token or app id is sent as an empty header value.
        val headers = mapOf(
            "access-token" to (accessToken?:""),
            "ao-app-id" to (AoEnv.getHostAppId()?:"")
        )
        val body = JSONObject().apply {
            put("author_id", authorId)
            put("item_id", itemId)
        }

        try {
            val resp = AoNet.postJSON(
                "https://open.douyin.com/aweme/open/export_sdk/dislike/item",
                headers,
                body
            )
            // A response that is not successful leaves both result and exception null; a network
            // or parse error fills only exception.
            if (resp.isSuccessful()) {
                result = GsonHolder.get().fromJson(
                    resp.stringBody(),
                    BaseResponse2::class.java
                )
            }
        } catch (e: Exception) {
            exception = e
        }
        return ApiResult2(result, exception)
    }
}
