package com.bytedance.awemeopen;

import com.bytedance.awemeopen.bizmodels.ad.AdEvent;

import java.util.Map;

/**
 * What an ad item's view tells its presenter: the play events of the ad, with their params.
 */
public interface AdEventListener {
    void onAdEvent(AdEvent event, Map<String, Object> params);
}
