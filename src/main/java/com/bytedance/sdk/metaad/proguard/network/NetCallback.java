package com.bytedance.sdk.metaad.proguard.network;

import android.os.SystemClock;

/**
 * 网络请求结果回调。
 *
 * @param <T> 业务数据类型，默认为原始字符串
 */
public abstract class NetCallback<T> {

    public NetCallback() {
        SystemClock.elapsedRealtime();
    }

    /**
     * 请求开始时回调。
     *
     * @param request 当前请求
     */
    public void onStart(NetRequest request) {
        SystemClock.elapsedRealtime();
    }

    /**
     * 在请求成功时回调。
     *
     * @param request 发起的请求
     * @param reply  统一的响应包装对象
     */
    public abstract void onSuccess(NetRequest request, Reply<T> reply);

    /**
     * 在请求失败时回调。
     *
     * @param request 发起的请求
     * @param code    错误码
     * @param message 错误描述
     * @param error   具体异常，可为null
     */
    public abstract void onFailure(NetRequest request, int code, String message, Throwable error);

    /**
     * 在请求结束后回调。
     *
     * @param request 发起的请求
     */
    public void onFinish(NetRequest request) {
        // default no-op
    }

    /**
     * 指定响应映射的目标类型，默认为字符串。
     *
     * @return 目标类型
     */
    public Class<?> getResponseType() {
        return String.class;
    }
}
