package com.bytedance.awemeopen

/** What LoginObserver.onLoginEvent hears: a sign-in finished (isLogin) through the login service. */
class LoginEvent(val isLogin: Boolean)
