// Stands in for the live host API's (not served) TokenRefreshCallback: the end of a sign-in
// renewal the live plugin asked for.
package com.bytedance.android.livehostapi.platform;

public interface TokenRefreshCallback {
    void onSuccess(TokenInfo info);

    void onFailed(Throwable error);
}
