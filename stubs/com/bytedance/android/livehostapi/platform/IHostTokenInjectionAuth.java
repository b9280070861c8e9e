// Stands in for the live host API's (not served) IHostTokenInjectionAuth: the host's sign-in as
// the live plugin reads and renews it.
package com.bytedance.android.livehostapi.platform;

import android.app.Activity;

import java.util.Map;

public interface IHostTokenInjectionAuth {
    boolean isLogin();

    TokenInfo getTokenInfo();

    void onTokenInvalid(TokenInfo info, TokenRefreshCallback callback, Activity activity, Map<String, String> map);
}
