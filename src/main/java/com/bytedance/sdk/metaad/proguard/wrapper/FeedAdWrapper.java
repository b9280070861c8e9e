/*
 * Adapts a TTFeedAd from the ad SDK to the BaseAd interface used by the draw ad views. Most
 * getters read straight from the wrapped ad and fall back to null, "", 0 or -1 when it is missing.
 * registerViews and setVideoListener forward SDK callbacks to the app's callbacks and wrap each ad
 * handed back in a new NativeAdWrapper or FeedAdWrapper. Progress callbacks store the latest
 * position and duration, which the pause callback passes on.
 */
package com.bytedance.sdk.metaad.proguard.wrapper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.metaad.proguard.loader.AdData2;
import com.bytedance.sdk.metaad.proguard.loader.BaseAd;
import com.bytedance.sdk.metaad.proguard.openad.AdUtils;
import com.bytedance.sdk.metaad.proguard.openad.CustomVideoAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FeedAdWrapper extends BaseAd {

    /**
     * May be null; each accessor checks it first.
     */
    private TTFeedAd feedAd;

    // 最近一次进度回调中的播放位置
    private long position;

    public FeedAdWrapper(TTFeedAd feedAd, long time) {
        this.feedAd = feedAd;
    }


    @Override
    public String getTitle() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getDescription();
    }

    /**
     * A missing key makes the unboxing throw, and a value of another type throws
     * ClassCastException; both are caught and fall through to -1.
     */
    @Override
    public int getAdType() {
        Map<String, Object> extra = getExtraInfo();
        if (extra != null) {
            try {
                return (Integer) extra.get("open_ad_pro_type");
            } catch (Exception e) {
                // 缺失或类型不符时返回默认值
            }
        }
        return -1;
    }

    @Override
    public String getDescription() {
        if (feedAd == null) {
            return "";
        }
        return feedAd.getButtonText();
    }

    /**
     * Prefers the video cover's URL; if the cover exists but its URL is empty, it falls back to
     * the first non-empty URL in the image list. With no cover object at all it returns null, even
     * when the image list has URLs.
     */
    @Override
    public String getImageUrl2() {
        if (feedAd == null || feedAd.getVideoCoverImage() == null) {
            return null;
        }
        if (!TextUtils.isEmpty(feedAd.getVideoCoverImage().getImageUrl())) {
            return feedAd.getVideoCoverImage().getImageUrl();
        }
        List<AdData2.AdTokenProvider> images = getImages();
        if (images != null && !images.isEmpty()) {
            for (AdData2.AdTokenProvider item : images) {
                if (item == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(item.getToken())) {
                    return item.getToken();
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdUtils.getMediaExtraInfo2(feedAd);
    }

    @Override
    public View getAdView() {
        if (feedAd == null) {
            return null;
        }
        return feedAd.getAdView();
    }

    @Override
    public String getSource() {
        if (feedAd == null) {
            return "";
        }
        return feedAd.getTitle();
    }

    @Override
    public int getMaterialType() {
        if (feedAd != null) {
            return feedAd.getImageMode();
        }
        return 0;
    }

    /**
     * Builds a new list on every call and returns null, not an empty list, when the ad has no
     * images.
     */
    public List<AdData2.AdTokenProvider> getImages() {
        if (feedAd != null && feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            List<AdData2.AdTokenProvider> images = new ArrayList<>();
            for (TTImage item : feedAd.getImageList()) {
                images.add(new FeedImageWrapper(item));
            }
            return images;
        }
        return null;
    }

    @Override
    public AdData2.VideoController getVideoController() {
        // Each call wraps the custom video in a new CustomVideoAd.
        if (feedAd != null && feedAd.getCustomVideo() != null) {
            return new CustomVideoAd(feedAd.getCustomVideo());
        }
        return null;
    }

    /**
     * Returns the icon's image URL; both draw controllers load this value as an image.
     */
    @Override
    public String getCodeId() {
        if (feedAd != null && feedAd.getIcon() != null) {
            return feedAd.getIcon().getImageUrl();
        }
        return null;
    }

    @Override
    public long getVideoDuration() {
        if (feedAd == null) {
            return 0;
        }
        // 小于1000时视为秒,转为毫秒
        long duration = (long) feedAd.getVideoDuration();
        if (duration < 1000) {
            duration = duration * 1000;
        }
        return duration;
    }

    /**
     * Does nothing without a feed ad; otherwise callback must be non-null, because each SDK event
     * calls it with a new NativeAdWrapper around the SDK's ad.
     */
    @Override
    public void registerViews(ViewGroup container, List<View> clickViews,
            List<View> creativeViews, AdData2.AdInteractionCallback callback) {
        if (feedAd == null) {
            return;
        }
        feedAd.registerViewForInteraction(container, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                callback.onAdClick(view, new NativeAdWrapper(ad));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                callback.onAdShow(view, new NativeAdWrapper(ad));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                callback.onAdRender(new NativeAdWrapper(ad));
            }
        });
    }

    @Override
    public void setVideoListener(AdData2.AdVideoListener listener) {
        // A null listener is ignored, so no SDK listener is installed at all.
        if (feedAd == null || listener == null) {
            return;
        }
        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onProgressUpdate(long current, long duration) {
                // The listener is told first; position and the inherited duration are then updated
                // for the pause callback.
                listener.onProgressUpdate(current, duration);
                position = current;
                FeedAdWrapper.this.duration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                listener.onVideoStart((new FeedAdWrapper(ad, System.currentTimeMillis())), duration);
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
                listener.onVideoComplete(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
                listener.onVideoProgress((new FeedAdWrapper(ad, System.currentTimeMillis())), position, duration);
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
                listener.onAdShow(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }

            @Override
            public void onVideoError(int errCode, int extraCode) {
                listener.onVideoError(errCode, extraCode);
            }

            @Override
            public void onVideoLoad(TTFeedAd ad) {
                listener.onVideoPause(new FeedAdWrapper(ad, System.currentTimeMillis()));
            }
        });
    }
}
