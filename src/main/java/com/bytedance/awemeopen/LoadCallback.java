/*
 * Load result callback: onComplete on success, onError with a code and message.
 */
package com.bytedance.awemeopen;

public interface LoadCallback {
    void onComplete();

    void onError(int code, String message);
}
