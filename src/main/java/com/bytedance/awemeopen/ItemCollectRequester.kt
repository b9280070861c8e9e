/*
 * Sends one collect or uncollect request for an item and wraps the outcome. The body carries
 * item_id, item_type and the boolean action, the token goes in the access-token header, and a
 * successful response body is parsed with Gson into CollectResponse. Every exception, thrown or
 * reported by the network layer, ends up as the error.
 */
package com.bytedance.awemeopen

import android.net.Uri
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet
import org.json.JSONObject

object ItemCollectRequester {

    fun collectItem(token: String, itemType: Int, aid: String, choice: Boolean): ApiResult2<CollectResponse> {
        var error: Exception? = null
        var result: CollectResponse? = null

        try {
            val body = JSONObject()
            body.put("item_id", aid);
            body.put("item_type", itemType)
            // choice is sent as the action flag, so true and false select the two opposite
            // requests.
            body.put("action", choice)
            val headers = mapOf("access-token" to token, "Content-Type" to "application/json")
            val presetParams = emptyMap<String, Any?>()
            var urlParams = LinkedHashMap<String, Any?>()
            urlParams.clear()
            urlParams.putAll(presetParams)

            var builder = Uri.parse("https://open.shortvideo.example/aweme/open/export_sdk/collect/item").buildUpon()
            for (urlParam in urlParams) {
                // Null values are skipped rather than sent as empty parameters.
                if (urlParam.value != null) {
                    builder.appendQueryParameter(urlParam.key, urlParam.value!!.toString())
                }
            }
            val jsonResponse =
                AoNet.postJson(builder.build().toString(), AoFromSource.default_, body, headers)
            // Only an Exception throwable is recorded; an unsuccessful response without one
            // returns both result and error as null.
            val throwable = jsonResponse.throwable
            if (throwable is Exception) {
                error = throwable
            } else if(jsonResponse.isSuccessful()) {
                val json = jsonResponse.stringBody()
                result = GsonHolder.getGson().fromJson(json, CollectResponse::class.java)
            }
        } catch (e: Exception) {
            error = e
        }

        // Callers must check both fields, since either or neither may be set.
        return ApiResult2(result, error)
    }
}
