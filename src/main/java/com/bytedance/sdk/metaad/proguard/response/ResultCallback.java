package com.bytedance.sdk.metaad.proguard.response;

import androidx.annotation.Nullable;

/**
 * The outcome of a request: the parsed response, or an error code and message with the response
 * when one was read.
 */
public interface ResultCallback<T> {
    void onSuccess(T response);

    void onError(int code, String message, @Nullable T response);
}
