/*
 * Sends the request described by the inherited url, headers and body fields through the shared
 * OkHttp client, asynchronously. onStart runs on the calling thread before the call is queued.
 * onSuccess and then onFinish are posted to NetClient's main handler, and failures go through the
 * parent's notifyError. A null callback is allowed: the call still runs, and a successful result
 * is dropped.
 */
package com.bytedance.sdk.metaad.proguard.api;

import com.bytedance.sdk.metaad.proguard.network.NetCallback;
import com.bytedance.sdk.metaad.proguard.network.NetClient;
import com.bytedance.sdk.metaad.proguard.network.NetRequest;
import com.bytedance.sdk.metaad.proguard.network.Reply;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A request through the SDK's OkHttp client: a POST of the JSON body (a GET without one) with the
 * headers set; the reply body comes back as text on the main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ApiHelper extends NetRequest {

    @Override
    public void enqueue(final NetCallback callback) {
        final NetRequest request = this;
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Headers with null values are skipped, because OkHttp's addHeader rejects a null
                // value.
                if (header.getValue() != null) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        }
        // Without a body the builder keeps its default GET. A body is sent as its toString() text,
        // labelled as UTF-8 JSON.
        if (body != null) {
            builder.post(RequestBody.create(body.toString(), MediaType.parse("application/json; charset=utf-8")));
        }
        if (callback != null) {
            callback.onStart(request);
        }
        NetClient.getInstance().getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(callback, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as an error with the HTTP code and reason
                    // phrase, and the body is never read.
                    if (!response.isSuccessful()) {
                        notifyError(callback, response.code(), response.message(), null);
                        return;
                    }
                    // The body has to be read here on OkHttp's thread, since it cannot be read
                    // once the finally block closes the response. Only the text, code and message
                    // are carried over to the main thread.
                    final String text = response.body() != null ? response.body().string() : "";
                    final int code = response.code();
                    final String message = response.message();
                    NetClient.getInstance().getMainHandler().post(() -> {
                        if (callback != null) {
                            callback.onSuccess(request, Reply.of(request, text).withCode(code).withMessage(message));
                            callback.onFinish(request);
                        }
                    });
                } catch (IOException e) {
                    notifyError(callback, -1, e.getMessage(), e);
                } finally {
                    // Closing in finally frees the connection on every path, including the early
                    // return for a failed status and the IOException case.
                    response.close();
                }
            }
        });
    }
}
