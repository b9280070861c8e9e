package com.bytedance.awemeopen;

import androidx.annotation.Nullable;

import com.bytedance.awemeopen.bizmodels.ad.AdEvent;

import java.util.Map;

/**
 * What an ad item's view tells its presenter: the play events of the ad, with their params (none
 * for an event the view sends itself, such as the stop when its page is left).
 */
public interface AdEventListener {
    void onAdEvent(AdEvent event, @Nullable Map<String, Object> params);
}
