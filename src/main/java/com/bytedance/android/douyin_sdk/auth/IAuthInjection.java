package com.bytedance.android.douyin_sdk.auth;

import android.app.Activity;

/**
 * A host that signs users in itself: gives the current sign-in (null when none) and signs in on
 * request.
 */
public interface IAuthInjection {

    AuthToken getToken();

    void requestAuth(Activity activity, IAuthCallback callback);
}
