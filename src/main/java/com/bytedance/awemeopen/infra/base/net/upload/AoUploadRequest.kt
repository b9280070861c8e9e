/*
 * Immutable parameter set for one upload request: URL and method, body and headers, the source it
 * comes from, whether host security, host common or Ao common parameters get attached, which
 * request library type to use, timeout, maximum length, HTTP/2 flag and priority. The constructor
 * is private, so code outside the class cannot call it directly.
 */
package com.bytedance.awemeopen.infra.base.net.upload

import androidx.annotation.Keep

import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.RequestBody2
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoRequestType

/**
 * 底座上传请求参数
 */
@Keep
class AoUploadRequest private constructor(
    val url: String,
    val method: String,
    val from: AoFromSource,
    val body: RequestBody2,
    val headers: Headers2,
    val addHostSecurityParams: Boolean,
    val addHostCommonParams: Boolean,
    val addAoCommonParams: Boolean,
    val requestLibType: AoRequestType,
    val timeout: Long,
    val maxLength: Long,
    val enableHttp2: Boolean,
    val priority: Int,
) {

    /**
     * Builds a one-line description with string templates; from, headers, requestLibType and body
     * appear through their own toString output.
     */
    override fun toString(): String {
        return "AoUploadRequest(url='$url', method='$method', from=$from, addHostSecurityParams=$addHostSecurityParams, " +
                "addHostCommonParams=$addHostCommonParams, addAoCommonParams=$addAoCommonParams, " +
                "headers=$headers, requestLibType=$requestLibType, requestBody=$body, timeout=$timeout, " +
                "priority=$priority, maxLength=$maxLength"
    }
}
