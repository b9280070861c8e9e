/*
 * Carries the business data handed to NetCallback.onSuccess in its public value field; instances
 * are created through of.
 */
package com.bytedance.sdk.metaad.proguard.network;

import java.util.Map;

/**
 * 网络请求的响应载体，在回调中携带业务数据。
 *
 * @param <T> 业务数据类型
 */
public class Reply<T> {

    public T value;

    private Reply(NetRequest request, T value) {

        this.value = value;
    }

    /**
     * 创建一个携带数据的响应对象。
     */
    public static <T> Reply<T> of(NetRequest request, T value) {
        return new Reply<>(request,  value);
    }


    /**
     * Returns this unchanged so calls can be chained.
     */
    public Reply withCode(int code) {
        return this;
    }

    public Reply withMessage(String message) {
        return this;
    }

    public Reply withHeaders(Map<String, String> headers) {
        return this;
    }

}
