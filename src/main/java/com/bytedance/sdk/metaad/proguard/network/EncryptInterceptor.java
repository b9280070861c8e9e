/*
 * Wraps OkHttp traffic in an encrypted envelope. For a POST request that carries Salt and iv
 * headers, it replaces the body with JSON whose message field holds salt + iv + Base64 AES
 * ciphertext. After the call it records the server clock offset from the response's timestamp
 * header, then unwraps the response body the same way. In both directions the AES key comes from
 * passing the salt through HashUtil.shortHash. On the response side, the first 16 characters of
 * message are read as the salt and the next 16 as the iv.
 */
package com.bytedance.sdk.metaad.proguard.network;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.metaad.proguard.crypto.AesCipher;
import com.bytedance.sdk.metaad.proguard.crypto.HashUtil;
import com.bytedance.sdk.metaad.utils.Logger;
import com.bytedance.sdk.metaad.utils.TimeOffsetManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告SDK数据加解密拦截器
 */
public class EncryptInterceptor implements Interceptor {

    /**
     * Created lazily by getInstance; the interceptor has no per-request fields, so a single
     * instance can be shared across calls.
     */
    private static volatile EncryptInterceptor instance;
    
    private EncryptInterceptor() {
        // 私有构造函数
    }
    
    /**
     * 获取单例实例
     * @return EncryptInterceptor实例
     */
    public static EncryptInterceptor getInstance() {
        if (instance == null) {
            instance = new EncryptInterceptor();
        }
        return instance;
    }

    /**
     * 从响应头获取服务端时间并同步偏移量
     * @param response 响应
     */
    private void syncServerTime(Response response) {
        try {
            // A missing header defaults to "0", which the check below treats as no server time; a
            // non-numeric value throws NumberFormatException, which the catch swallows.
            String timeStr = response.header("timestamp", "0");
            long serverTimeSeconds = Long.parseLong(timeStr);

            if (serverTimeSeconds > 0) {
                // The header is in seconds. For example, server 100 becomes 100000 ms; with a
                // local clock of 95000 ms, the stored offset is +5000 ms.
                long serverTimeMilliseconds = serverTimeSeconds * 1000;
                long local = System.currentTimeMillis();
                long offset = serverTimeMilliseconds - local;
                TimeOffsetManager.getInstance().setOffset(offset);
            }
        } catch (Throwable ignored) {
            // 获取响应头时间失败时忽略，不影响正常请求
        }
    }

    /**
     * The request is encrypted before proceed; the time sync only reads headers, so it runs before
     * decryptResponse rebuilds the body.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 加密请求
        Request request = encryptRequest(chain.request());
        
        // 执行请求
        Response response = chain.proceed(request);
        
        // 同步服务端时间到TimeOffsetManager
        syncServerTime(response);
        
        // 解密响应
        response = decryptResponse(response);
        
        return response;
    }

    /**
     * 解密响应 - 解析cypher和message
     */
    private Response decryptResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        // string() consumes the one-shot body, so each branch below must build a fresh
        // ResponseBody from bodyString or the decrypted bytes.
        String bodyString = body.string();
        
        // Starting from an empty object means invalid JSON gives an empty message; the substring
        // split then fails and the response passes through unchanged.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(bodyString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        jsonObject.optInt("cypher", 1);
        String originMessage = jsonObject.optString("message");
        
        // 初始化解密相关变量
        String salt = "";
        String iv = "";
        String encryptMessage = "";
        
        // A 40-character message gives salt = characters 0–15, iv = 16–31 and ciphertext = the
        // last 8. A message shorter than 32 characters throws here, leaving iv empty.
        try {
            // 前16位=salt，第16-32位=iv，32位后=encryptMessage
            salt = originMessage.substring(0, 16);
            iv = originMessage.substring(16, 
                32);
            encryptMessage = originMessage.substring(32);
        } catch (Throwable e) {
            Logger.error("EncryptInterceptor", "response is illegal, response msg = " 
                + originMessage + " ,error msg = " + e.getMessage());
        }
        
        // Decryption runs only when both salt and iv were extracted; otherwise the original text
        // is wrapped in a new body.
        if (!TextUtils.isEmpty(salt) && !TextUtils.isEmpty(iv)) {
            // 计算解密密钥
            String decryptKey = HashUtil.shortHash(salt);
            // 解密服务端返回数据
            byte[] decryptMessage = AesCipher.decrypt(encryptMessage, iv, decryptKey);
            
            // 构建新的ResponseBody
            body = ResponseBody.create(body.contentType(), decryptMessage);
            
            // 构建新的Response
            response = response.newBuilder()
                .body(body)
                .build();
        } else {
            // 无需解密时使用原始内容重建响应体
            response = response.newBuilder()
                .body(ResponseBody.create(body.contentType(), bodyString))
                .build();
        }
        
        return response;
    }

    /**
     * 加密请求 - 将请求方式为post并且Header附带
     * Salt、iv参数的请求进行加密处理
     */
    private Request encryptRequest(Request request) throws IOException {
        // 仅处理 POST 请求
        String method = request.method();
        // Non-POST requests are returned untouched, as are POSTs missing either header.
        if (!"POST".equalsIgnoreCase(method)) {
            return request;
        }

        String salt = request.header("Salt");
        String iv = request.header("iv");

        if (TextUtils.isEmpty(salt) || TextUtils.isEmpty(iv)) {
            // 不需要加密
            return request;
        }

        // 解析原始请求体
        RequestBody requestBody = request.body();
        Buffer buffer = new Buffer();
        // The whole request body is copied into memory, then decoded with the platform default
        // charset before encryption.
        requestBody.writeTo(buffer);

        // 计算密钥
        String encryptKey = HashUtil.shortHash(salt);
        // 加密请求体
        byte[] encryptData = AesCipher.encrypt(
            new String(buffer.readByteArray()), iv, encryptKey);
        // Base64.DEFAULT inserts line breaks, and these become part of the message string.
        String encryptMessage = Base64.encodeToString(encryptData, Base64.DEFAULT);

        HttpUrl httpUrl = request.url();
        String partner = httpUrl.queryParameter("partner");

        // 没有partner参数时重新构建url
        if (TextUtils.isEmpty(partner)) {
            httpUrl = httpUrl.newBuilder().build();
        }

        // 拼接加密内容
        String message = salt + iv + encryptMessage;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cypher", 1);
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestBodyString = String.valueOf(jsonObject);
        // The original content type is reused even though the content is now the JSON envelope.
        RequestBody newRequestBody = RequestBody.create(requestBody.contentType(), requestBodyString);
        
        // post() replaces the body while the Salt and iv headers are still sent.
        return request.newBuilder()
            .url(httpUrl)
            .post(newRequestBody)
            .build();
    }
}
