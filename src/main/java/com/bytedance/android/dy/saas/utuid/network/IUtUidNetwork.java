package com.bytedance.android.dy.saas.utuid.network;

import java.util.Map;

/**
 * The host's network for the ut/uid register request: the SDK version it reports and a POST of
 * the encrypted body that returns the response body as text.
 */
public interface IUtUidNetwork {
    String getSdkVersion();

    String post(String url, byte[] bytes, Map<String, String> headerMap);
}
