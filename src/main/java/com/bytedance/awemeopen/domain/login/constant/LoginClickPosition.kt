package com.bytedance.awemeopen.domain.login.constant

/**
 * Which button of the sign-in dialog the user pressed.
 */
enum class LoginClickPosition(val uploadValue: String) {
    ClickPositionAuth("immediate_relevance"),
    ClickPositionCancel("cancel"),
}
