package com.bytedance.android.douyin_sdk.auth;

/**
 * A sign-in the host hands the SDK: the user's open id and access token.
 */
public class AuthToken {

    public final String accessToken;
    public final String openId;

    public AuthToken(String accessToken, String openId) {
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
