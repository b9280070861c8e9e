/*
 * Wraps a TTNativeAd, overriding only getExtraInfo, which fetches media extra info through
 * AdUtils; FeedAdWrapper passes these wrappers to its interaction callback.
 */
package com.bytedance.sdk.metaad.proguard.wrapper;

import com.bytedance.sdk.metaad.proguard.loader.BaseAd;
import com.bytedance.sdk.metaad.proguard.openad.AdUtils;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

public class NativeAdWrapper extends BaseAd {

    private TTNativeAd nativeAd;

    public NativeAdWrapper(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdUtils.getMediaExtraInfo2(nativeAd);
    }

}
