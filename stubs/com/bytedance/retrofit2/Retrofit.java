// Stands in for ttnet's Retrofit (com.bytedance.retrofit2, not served): create(service) answers a
// proxy of the service interface whose methods send, through OkHttp, the request their annotations
// describe (@GET or @POST, the @Url resolved against the base url, the @HeaderList headers, the
// @Body bytes) and give its status, headers and body stream back as an SsResponse of a TypedInput.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class Retrofit {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String baseUrl;

    public Retrofit(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public <T> T create(Class<T> service) {
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                (proxy, method, args) -> newCall(method, args)));
    }

    @SuppressWarnings("unchecked")
    private Call<TypedInput> newCall(Method method, Object[] args) {
        Request.Builder request = new Request.Builder();
        RequestBody body = null;
        Annotation[][] marks = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation mark : marks[i]) {
                if (mark instanceof Url) {
                    request.url(HttpUrl.get(baseUrl).resolve((String) args[i]));
                } else if (mark instanceof HeaderList) {
                    for (Header header : (List<Header>) args[i]) {
                        request.addHeader(header.getName(), header.getValue());
                    }
                } else if (mark instanceof Body) {
                    TypedByteArray typed = (TypedByteArray) args[i];
                    body = RequestBody.create(typed.getBytes(), MediaType.parse(typed.mimeType()));
                }
            }
        }
        okhttp3.Call call = CLIENT.newCall(
                request.method(method.isAnnotationPresent(POST.class) ? "POST" : "GET", body).build());
        return new Call<TypedInput>() {
            @Override
            public SsResponse<TypedInput> execute() throws IOException {
                Response response = call.execute();
                Headers received = response.headers();
                List<Header> headers = new ArrayList<>();
                for (int i = 0; i < received.size(); i++) {
                    headers.add(new Header(received.name(i), received.value(i)));
                }
                return new SsResponse<>(response.code(), headers, response.body()::byteStream);
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}
