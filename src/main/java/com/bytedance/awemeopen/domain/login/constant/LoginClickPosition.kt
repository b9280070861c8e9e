package com.bytedance.awemeopen.domain.login.constant

/**
 * Which button of the sign-in dialog the user pressed.
 */
enum class LoginClickPosition {
    ClickPositionAuth,
    ClickPositionCancel,
}
