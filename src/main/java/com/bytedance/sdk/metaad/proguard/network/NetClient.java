/*
 * Holds the single OkHttpClient and a main-thread Handler for the process. On first use, getClient
 * builds the client with a disk cache, fixed timeouts and the EncryptInterceptor. init can also be
 * called directly with another interceptor list; this replaces the current client.
 */
package com.bytedance.sdk.metaad.proguard.network;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.metaad.proguard.api.ApiHelper;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.FileUtils;
import com.bytedance.sdk.metaad.utils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 中心化的网络客户端，负责持有OkHttpClient实例并提供基础配置。
 */
public class NetClient {

    private static volatile NetClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile OkHttpClient client;


    private NetClient() {
    }


    /**
     * Double-checked locking; the volatile field lets other threads see a fully constructed
     * instance.
     */
    public static NetClient getInstance() {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient();
                }
            }
        }
        return instance;
    }

    public static ApiHelper createHelper() {
        return new ApiHelper();
    }


    public void init(List<Interceptor> interceptors) {

        File file = FileUtils.getHttpCacheDir(AppContext.getContext());

        // The cache holds 20 * 1024 * 1024 = 20971520 bytes; connect timeout is 15 s, read and
        // write timeouts are 25 s each.
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(new Cache(file, 20 * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS);

        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }


        client = builder.build();
    }


    /**
     * Synchronized, so concurrent first calls through getClient build the client only once; later
     * calls return the stored client.
     */
    public synchronized OkHttpClient getClient() {
        if (client == null) {
            List<Interceptor> interceptors = new ArrayList<>();
            // 加密解密
            interceptors.add(EncryptInterceptor.getInstance());
            NetClient.getInstance().init(interceptors);

            Logger.error("NetClient", "mOkHttpClient = null");
        }
        return client;
    }


    public Handler getMainHandler() {
        return mainHandler;
    }
}
