/*
 * Sends a like or unlike request for one video and returns only after the response is read. The
 * outcome is folded into an ApiResult2 instead of being thrown.
 */
package com.bytedance.awemeopen

import android.net.Uri
import com.bytedance.awemeopen.domain.base.repo.GsonHolder
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoNet

object DiggRequester {
	fun postDigg(aid: String, token: String, digg: Boolean): ApiResult2<DiggResult> {
		var result: DiggResult? = null
		var exception: Exception? = null
		try {
			// type is 1 to like and 0 to undo, and both values travel as query parameters; any
			// null value would be skipped.
			val map = mapOf(
				"aweme_id" to aid,
				"type" to if(digg) 1 else 0
			)
			val contentMap = LinkedHashMap<String, Any?>().apply {
				clear()
				putAll(map)
			}
			val uri = Uri.parse("https://open.douyin.com/aweme/open/export_sdk/digg").run {
				val builder = buildUpon()
				contentMap.entries.forEach { entry ->
					val value = entry.value
					if (value != null) {
						builder.appendQueryParameter(entry.key, value.toString())
					}
				}
				builder.build()
			}
			val url = uri.toString()
			val resp = AoNet.postJson(
				url, AoFromSource.default_, mapOf(
					"access-token" to token,
					"Content-Type" to "application/json"
				)
			)
			val error = resp.throwable
			// A response throwable that is an Exception becomes the error, and a successful
			// response is parsed from JSON. Any other case returns both fields null.
			result = when {
				error is Exception -> {
					exception = error
					null
				}
				resp.isSuccessful() -> {
					val body = resp.stringBody()
					GsonHolder.gson().fromJson(body, DiggResult::class.java)
				}
				else -> {
					null
				}
			}
		}
		catch (e: Exception) {
			exception = e
		}
		return ApiResult2(result, exception)
	}
}
