/*
 * Helpers around the TTAdSdk ad classes: reading the extra-info map of a loaded ad, pulling and
 * preloading the custom video URL of a draw ad, and building an AdSlot builder carrying A/B test
 * user data.
 */
package com.bytedance.sdk.metaad.proguard.openad;

import android.text.TextUtils;

import com.bytedance.sdk.metaad.player.PlayerEngineFactory;
import com.bytedance.sdk.metaad.proguard.crypto.HashUtil;
import com.bytedance.sdk.metaad.proguard.loader.AdLoaderFactory;
import com.bytedance.sdk.metaad.proguard.settings.SettingsStore;
import com.bytedance.sdk.metaad.utils.Reflector;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

public class AdUtils {
    /**
     * Checks the four supported ad types in order; any other object, null, or a null extra-info
     * map gives "".
     */
    public static String getRequestId(Object object) {
        if (object == null) {
            return "";
        }
        Map<String, Object> passBack = null;
        if (object instanceof TTNativeExpressAd) {
            passBack = ((TTNativeExpressAd) object).getMediaExtraInfo();
        } else if (object instanceof TTNativeAd) {
            passBack = ((TTNativeAd) object).getMediaExtraInfo();
        } else if (object instanceof TTRewardVideoAd) {
            passBack = ((TTRewardVideoAd) object).getMediaExtraInfo();
        } else if (object instanceof TTFullScreenVideoAd) {
            passBack = ((TTFullScreenVideoAd) object).getMediaExtraInfo();
        }
        if (passBack == null) {
            return "";
        }
        // If the map has no "request_id" entry, String.valueOf turns the null into the string
        // "null", not "".
        return String.valueOf(passBack.get("request_id"));
    }

    /**
     * Same type dispatch as getRequestId, but returns the whole map with keys prefixed by
     * "open_ad_"; unsupported types or a null map give null.
     */
    public static Map<String, Object> getMediaExtraInfo2(Object object) {
        if (object == null) {
            return null;
        }
        Map<String, Object> passBack = null;
        if (object instanceof TTNativeExpressAd) {
            passBack = ((TTNativeExpressAd) object).getMediaExtraInfo();
        } else if (object instanceof TTNativeAd) {
            passBack = ((TTNativeAd) object).getMediaExtraInfo();
        } else if (object instanceof TTRewardVideoAd) {
            passBack = ((TTRewardVideoAd) object).getMediaExtraInfo();
        } else if (object instanceof TTFullScreenVideoAd) {
            passBack = ((TTFullScreenVideoAd) object).getMediaExtraInfo();
        }
        return AdLoaderFactory.addOpenAdPrefix(passBack);
    }

    /**
     * Null when the ad or its custom video is missing.
     */
    public static String getVideoUrl2(TTDrawFeedAd drawFeedAd) {
        if (drawFeedAd != null && drawFeedAd.getCustomVideo() != null) {
            return drawFeedAd.getCustomVideo().getVideoUrl();
        }
        return null;
    }

    /**
     * Ads without a video URL are skipped, so nothing is preloaded for them.
     */
    public static void cacheVideo(TTDrawFeedAd ad) {
        String videoUrl = getVideoUrl2(ad);
        if (TextUtils.isEmpty(videoUrl)) return;
        // The cache key is derived from the URL through HashUtil.md5String, and the last argument
        // is 800 * 1024 = 819200.
        PlayerEngineFactory.preloadVideo(HashUtil.md5String(videoUrl),
                null, videoUrl, 800 * 1024L);
    }

    /**
     * Every builder from here carries the current A/B test string from SettingsStore as user data.
     */
    public static AdSlot.Builder createAdSlot() {
        AdSlot.Builder builder = new AdSlot.Builder();

        String userData = SettingsStore.getInstance().getAbTest();
        setUserData(builder, userData);
        return builder;
    }

    /**
     * Calls setUserData(String) by reflection; if the builder has no such method or the call
     * throws, the builder is returned unchanged and no error surfaces.
     */
    public static void setUserData(AdSlot.Builder builder, String userData) {
        try {
            Reflector.on(builder.getClass())
                    .method("setUserData", String.class)
                    .callByCaller(builder, userData);
        } catch (Throwable e) {
            // reflection failures are ignored
        }
    }
}
