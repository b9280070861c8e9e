package com.bytedance.sdk.metaad.api;

import java.util.Map;

/**
 * What a draw ad view tells the host; each call carries the ad's parameters (ad id, request id
 * and the ad's extra info).
 */
public interface IMetaAdListener {
    void onAdShow(Map<String, Object> extras);

    void onAdClicked(Map<String, Object> extras);

    void onAdPlayStart(Map<String, Object> extras);

    void onAdPlayPause(Map<String, Object> extras);

    void onAdPlayContinue(Map<String, Object> extras);

    void onAdPlayStop(Map<String, Object> extras);

    void onAdPlayComplete(Map<String, Object> extras);

    void onAdEnd(Map<String, Object> extras);

    void onAdPlayCompleteAndScroll(Map<String, Object> extras);
}
