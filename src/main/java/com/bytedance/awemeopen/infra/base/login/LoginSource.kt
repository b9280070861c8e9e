package com.bytedance.awemeopen.infra.base.login

/**
 * How a sign-in started: on its own at start-up (with a token the host already has), or because
 * the user asked for an action that needs it.
 */
enum class LoginSource {
    AUTO_LOGIN,
    NORMAL_LOGIN,
}
