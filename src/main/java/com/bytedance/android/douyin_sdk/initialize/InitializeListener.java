package com.bytedance.android.douyin_sdk.initialize;

/**
 * Hears how DouyinSdk.initialize ended: success, or failure with a status code.
 */
public interface InitializeListener {

    void onInitializeSuccess();

    void onInitializeFail(int statusCode);
}
