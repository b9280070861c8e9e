package com.bytedance.awemeopen.domain.login

/**
 * Whether the SDK must ask the user to confirm a sign-in the host granted, or may use it directly.
 */
enum class LoginAuthStrategy {
    SDK_FORCE_USER_CONFIRM,
    HOST_GRANT_SDK_NO_NEED_SECONDARY_CONFIRM,
}
