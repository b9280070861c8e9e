package com.bytedance.awemeopen

/** Told by the report page when it closes and when it has loaded (code 0) or failed. */
interface ReportCallback {
    fun onClose()

    fun onResult(code: Int, msg: String)
}

typealias WebReportCallback = ReportCallback
