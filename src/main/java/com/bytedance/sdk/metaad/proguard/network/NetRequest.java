/*
 * Describes a request with fluent setters. Subclasses send it in enqueue and report failures
 * through notifyError, which posts to the main thread so that onFailure and then onFinish run on
 * the UI looper.
 */
package com.bytedance.sdk.metaad.proguard.network;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统一网络请求的抽象基类，封装URL、请求头、请求体以及请求标签等公共数据。
 * 具体的请求发送由子类实现。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class NetRequest {

    public String url;
    public Map<String, String> headers;
    public JSONObject body;
    public Map<String, String> params;
    public Object tag;

    public int maxRetries = 0;

    public int priority = 0;

    public abstract void enqueue(NetCallback callback);

    public void notifyError(NetCallback callback, int code, String message, Throwable throwable) {
        if (callback == null) {
            return;
        }
        // Posting through NetClient's Handler means the callback runs later, never on the caller's
        // stack.
        NetClient.getInstance().getMainHandler().post(() -> deliverError(callback, code, message, throwable));
    }

    public NetRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public NetRequest addHeader(String key, String value) {
        if (headers == null) {
            // Created lazily. LinkedHashMap keeps headers in insertion order, and a repeated key
            // overwrites the earlier value.
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return this;
    }

    public NetRequest setBody(JSONObject body) {
        this.body = body;
        return this;
    }

    private void deliverError(NetCallback callback, int code, String message, Throwable throwable) {
        if (callback != null) {
            callback.onFailure(this, code, message, throwable);
            callback.onFinish(this);
        }
    }
}
