// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// What a self-rendered feed or draw ad shows, read from the bid response (adm) its slot carries
// (JSON: request_id, pro_type, title, description, button_text, icon_url, cover_url, video_url,
// video_duration in seconds, image_mode); without one, a plain text ad of its slot. Registered
// views report clicks; the container reports the ad shown once it is on screen. A custom video
// is played by the host, which reports its playback through CustomizeVideo.
package com.bytedance.sdk.openadsdk;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NativeAdMaterial implements TTNativeAd {
    private final JSONObject adm;
    private final String codeId;
    private VideoAdListener videoAdListener;

    NativeAdMaterial(AdSlot slot) {
        JSONObject json;
        try {
            json = new JSONObject(slot.getBidAdm());
        } catch (Exception e) {
            json = new JSONObject();
        }
        adm = json;
        codeId = slot.getCodeId();
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", adm.optString("request_id", codeId + "-" + System.identityHashCode(this)));
        info.put("pro_type", adm.optInt("pro_type", 0));
        return info;
    }

    public String getTitle() {
        return adm.optString("title", "广告");
    }

    public String getDescription() {
        return adm.optString("description", "广告 " + codeId);
    }

    public String getButtonText() {
        return adm.optString("button_text", "查看详情");
    }

    public TTImage getIcon() {
        return new TTImage(adm.optString("icon_url", ""));
    }

    public TTImage getVideoCoverImage() {
        return new TTImage(adm.optString("cover_url", ""));
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        images.add(getVideoCoverImage());
        return images;
    }

    public int getImageMode() {
        // 15: a vertical video
        return adm.optInt("image_mode", 15);
    }

    /** In seconds. */
    public double getVideoDuration() {
        return adm.optDouble("video_duration", 0);
    }

    /** Null when the ad has no video for the host to play. */
    public CustomizeVideo getCustomVideo() {
        final String url = adm.optString("video_url", "");
        return url.isEmpty() ? null : new CustomizeVideo(url);
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(NativeAdMaterial.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /** The ad's video as the host plays it; each report goes to the log in place of the network. */
    public static class CustomizeVideo {
        private final String videoUrl;

        CustomizeVideo(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        private void report(String event) {
            Log.i("TTAdSdk", "custom video " + event + ": " + videoUrl);
        }

        public void reportVideoStart() {
            report("start");
        }

        public void reportVideoAutoStart() {
            report("render start");
        }

        public void reportVideoFinish() {
            report("finish");
        }

        public void reportVideoPause(long position) {
            report("pause at " + position);
        }

        public void reportVideoContinue(long position) {
            report("continue at " + position);
        }

        public void reportVideoStartError(int what, int extra) {
            report("start error " + what + "/" + extra);
        }

        public void reportVideoError(long position, int what, int extra) {
            report("error " + what + "/" + extra + " at " + position);
        }
    }
}
