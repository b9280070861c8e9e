/*
 * Builds a JSON body describing the app and device, posts it with fresh Salt and iv headers, and
 * turns the reply into a SettingsResponse for the caller. The reply text is parsed twice: once
 * into a SettingsConfig from the raw JSON object and once by Gson into the response wrapper, whose
 * data is then replaced with that config. Each outcome reaches the callback, which may be null, as
 * onSuccess only when isSuccess holds and as onError otherwise.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import android.text.TextUtils;

import com.bytedance.awemeopen.infra.plugs.device.AoBpeaDeviceInfoServiceImpl;
import com.bytedance.sdk.metaad.proguard.crypto.HashUtil;
import com.bytedance.sdk.metaad.proguard.network.NetCallback;
import com.bytedance.sdk.metaad.proguard.network.NetClient;
import com.bytedance.sdk.metaad.proguard.network.NetRequest;
import com.bytedance.sdk.metaad.proguard.network.Reply;
import com.bytedance.sdk.metaad.proguard.response.ErrorMessages;
import com.bytedance.sdk.metaad.proguard.response.ResultCallback;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.AppInfo;
import com.bytedance.sdk.metaad.utils.CommonUtils;
import com.bytedance.sdk.metaad.utils.DeviceInfo;
import com.bytedance.sdk.metaad.utils.SdkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.util.Locale;

public class SettingsRequest {
    /**
     * 发送配置请求
     */
    public static void fetchSettings(ResultCallback<SettingsResponse> resultCallback) {
        NetClient.createHelper()
                .setUrl("https://ad-config.example/api/ad/config/")
                .addHeader("Content-Type", "application/json")
                .addHeader("Salt", HashUtil.shortUuid())
                .addHeader("iv", HashUtil.randomKey())
                //设置请求body数据
                .setBody(buildRequestBody())
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onSuccess(NetRequest request, Reply<String> reply) {
                        try {
                            SettingsConfig parsed = new SettingsConfig();
                            // A reply that is not a JSON object throws here and is reported as
                            // error -2 by the catch below.
                            parsed.parse(new JsonParser().parse(reply.value).getAsJsonObject());
                            SettingsResponse res = new Gson().fromJson(reply.value, SettingsResponse.class);
                            // The data Gson mapped is discarded in favor of the config built by
                            // SettingsConfig.parse.
                            res.setData(parsed);
                            if (res.isSuccess()) {
                                if (resultCallback != null) {
                                    resultCallback.onSuccess(res);
                                }
                            } else {
                                // An unsuccessful response reports the server status, and an empty
                                // message falls back to the text ErrorMessages gives for that
                                // code.
                                int errorCode = res.getStatusCode();
                                String errorMessage = res.getMessage();
                                if (TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = ErrorMessages.getErrorMessage(errorCode);
                                }

                                if (resultCallback != null) {
                                    resultCallback.onError(errorCode, errorMessage, res);
                                }
                            }
                        } catch (Throwable e) {
                            if (resultCallback != null) {
                                // Any parse failure ends here as error -2 with no response,
                                // including an exception thrown by the caller's onSuccess, which
                                // then also receives onError.
                                resultCallback.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetRequest request, int statusCode, String message, Throwable throwable) {
                        if (resultCallback != null) {
                            // Transport failures pass the network status and message through with
                            // no response.
                            resultCallback.onError(statusCode, message, null);
                        }
                    }
                });
    }

    /**
     * 初始化请求body
     */
    private static JSONObject buildRequestBody() {
        // The host app's package name is sent with the request.
        String bundle = AppContext.getContext().getPackageName();
        // Manufacturer and resolution are never set, so they stay null, and the OS type is fixed
        // at 1.
        SettingsRequestBody settingsRequestBody = new SettingsRequestBody.SettingsRequestBodyBuilder()
                //平台名
                .withPlatform(AppInfo.platform)
                //时间戳
                .withTimestamp(System.currentTimeMillis())
                //包名
                .withPackageName(bundle)
                .withAppId(SdkConfig.sessionDid)
                .withDeviceId(CommonUtils.getDeviceId())
                .withSdkVersion(SdkConfig.sessionOaid)
                //系统相关参数
                .withDeviceInfo(new SettingsRequestBody.DeviceInfo.DeviceInfoBuilder()
                        //设备型号
                        .withDeviceModel(DeviceInfo.getModel())
                        .withOsType(Integer.valueOf(1))
                        //android版本
                        .withOsVersion(DeviceInfo.getOsVersion())
                        //品牌
                        .withBrand(DeviceInfo.getBrand())
                        //语言
                        .withLanguage(Locale.getDefault().getLanguage())
                        //网络类型
                        .withNetworkType(new AoBpeaDeviceInfoServiceImpl().getNetworkTypeName(AppContext.getContext()))
                        .build())
                .build();

        JSONObject body = null;
        try {
            // Gson writes the short-keyed JSON text and org.json parses it back; any failure
            // leaves the body null.
            body = new JSONObject(new Gson().toJson(settingsRequestBody));
        }catch (Throwable ignored) { }
        return body;
    }
}
