/*
 * Holds the result of one download, built by the task for both success and failure; the two checks
 * tell a good HTTP exchange apart from a good file on disk.
 */
package com.bytedance.awemeopen.infra.base.net.download

import androidx.annotation.Keep

import com.bytedance.awemeopen.Headers2
import com.bytedance.awemeopen.Metric
import com.bytedance.awemeopen.infra.base.net.AoRequestType

import java.io.File

@Keep
class AoDownloadResponse(
    val code: Int,
    val message: String,
    val targetFile: File?,
    val headers: Headers2,
    val contentLength: Long,
    val throwable: Throwable?,
    val libType: AoRequestType,
    val metric: Metric
) {

    /**
     * True only when there is no throwable and the code is in 2xx. For example, 204 passes and 304
     * does not; task failures always carry a throwable, so they never pass.
     */
    fun isNetSuccessFul(): Boolean {
        return throwable == null && code in 200..299
    }

    /**
     * Also requires the file to exist on disk; failure results carry a null targetFile, so they
     * never pass.
     */
    fun isSuccessful(): Boolean {
        return isNetSuccessFul() && targetFile != null && targetFile.exists()
    }


    override fun toString(): String {
        return "BdpDownloadResponse(code=$code, message='$message', targetFile=$targetFile, headers=$headers, " +
                "contentLength=$contentLength, throwable=$throwable, libType=$libType, metric=$metric)"
    }
}
