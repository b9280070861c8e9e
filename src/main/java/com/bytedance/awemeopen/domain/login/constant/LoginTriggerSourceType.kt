package com.bytedance.awemeopen.domain.login.constant

/**
 * What the user did that asked for sign-in, as the sign-in events report it.
 */
enum class LoginTriggerSourceType(val uploadValue: String) {
    LIKE("like"),
    COLLECT("collect"),
    COLLECT_MIX("collect_mix"),
    PROFILE_FOLLOW("profile_follow"),
    GROUP_FOLLOW("group_follow"),
    ECOM_ANCHOR("ecom_anchor"),
    CLICK_REPORT("click_report");

    /** The enter_from value of the sign-in events. */
    fun convertToEventSource(): String = uploadValue
}
