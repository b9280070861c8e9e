// Stands in for the live host API's (not served) IHostTokenRevokeHandler: told to drop a sign-in.
package com.bytedance.android.livehostapi.platform;

public interface IHostTokenRevokeHandler {
    void revokeToken(TokenInfo info);
}
