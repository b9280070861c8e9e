/*
 * Holds the description of a single file download, which the download task reads field by field:
 * the URL and the target file, which shared parameters to add, one timeout for connect, read and
 * write, a size cap and an optional checksum.
 */
package com.bytedance.awemeopen.infra.base.net.download

import androidx.annotation.Keep

import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.RequestBody2
import com.bytedance.awemeopen.infra.base.net.AoFromSource
import com.bytedance.awemeopen.infra.base.net.AoRequestType

import java.io.File

/**
 * A null targetFile fails the download at once. A maxLength below 1 means no size cap. A null or
 * empty md5 skips checksum verification.
 */
@Keep
class AoDownloadRequest(
    val url: String,
    val targetFile: File?,
    val from: AoFromSource,
    val body: RequestBody2,
    val headers: Headers2,
    val addHostSecurityParams: Boolean,
    val addHostCommonParams: Boolean,
    val addBdpCommonParams: Boolean,
    val requestLibType: AoRequestType,
    val timeout: Long,
    val maxLength: Long,
    val md5: String?,
    val verifyHttpCode: Boolean,
    val enableHttp2: Boolean,
    val priority: Int
){
    /**
     * Debug text that the task logs at the start of execute.
     */
    override fun toString(): String {
        return "BdpDownloadRequest(url='$url', targetFile=$targetFile, from=$from, body=$body, headers=$headers, " +
                  "addHostSecurityParams=$addHostSecurityParams, addHostCommonParams=$addHostCommonParams, " +
                  "addBdpCommonParams=$addBdpCommonParams, requestLibType=$requestLibType, " +
                  "timeout=$timeout, maxLength=$maxLength, md5=$md5, verifyHttpCode=$verifyHttpCode, priority=$priority)"
    }
}
