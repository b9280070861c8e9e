package com.ralterix.android.tools.netlib

/** What the IP screen looks up: PHONE is this device's own addresses. */
enum class CheckEnum(val title: String) {
    PHONE("本机IP查询")
}
