// Stands in for the live host API's (not served) TokenInfo: a sign-in the host hands the live
// plugin (name, open id, access token, expiry in ms).
package com.bytedance.android.livehostapi.platform;

public class TokenInfo {

    public final String tokenName;
    public final String openId;
    public final String accessToken;
    public final long expireAt;

    public TokenInfo(String tokenName, String openId, String accessToken, long expireAt) {
        this.tokenName = tokenName;
        this.openId = openId;
        this.accessToken = accessToken;
        this.expireAt = expireAt;
    }
}
