package com.ralterix.android.tools.base

/**
 * The permissions the tools library asks for, with the title and text of the tips dialog that
 * says why.
 */
enum class PermissionTypeEnum(val title: String, val content: String) {
    PHONE_STATUS("电话状态权限使用说明", "用于读取手机卡与网络状态，以查询本机的流量使用情况")
}
