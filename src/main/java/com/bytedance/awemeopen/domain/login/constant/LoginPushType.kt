package com.bytedance.awemeopen.domain.login.constant

/**
 * Whether the sign-in dialog was shown by the SDK on its own (auto_auth) or after a user action.
 */
enum class LoginPushType {
    auto_auth,
    not_auto_auth,
}
