package com.bytedance.android.douyin_sdk.auth;

/**
 * The end of a sign-in the SDK asked the host for.
 */
public interface IAuthCallback {

    void onAuthSuccess(AuthToken token);

    void onAuthFail(String reason);
}
