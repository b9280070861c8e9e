/*
 * Contract for one loaded ad as the rest of the SDK sees it: its identity, type, text and media
 * fields, its view, and hooks for registering clickable views and for video playback. Nested
 * interfaces carry callbacks in both directions: the ad reports to an AdVideoListener and an
 * AdInteractionCallback, and a VideoController lets the host player report custom video playback
 * back to the ad.
 */
package com.bytedance.sdk.metaad.proguard.loader;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public interface AdData2 {
    String getCodeId();
    int getAdType();
    String getSource();
    int getMaterialType();
    View getAdView();
    String getTitle();
    String getDescription();
    String getImageUrl2();
    long getVideoDuration();
    /**
     * Null when the ad has no custom video for the host player to report on; callers must check
     * before use.
     */
    @Nullable
    VideoController getVideoController();
    /**
     * Binds the ad to views the host has laid out: clicks on the views in clickables reach
     * callback.onAdClick, and the views in creativeViews are passed with the container.
     */
    void registerViews(ViewGroup container, List<View> clickables,
                       List<View> creativeViews, AdInteractionCallback callback);
    void setVideoListener(AdVideoListener listener);
    void setAdConfig(AdConfig config);
    Map<String, Object> getExtraInfo();

    /**
     * Reports the custom video's playback to the ad network. Positions passed to the buffer and
     * play-error reports are long values.
     */
    interface VideoController {
        void reportPlayStart();
        void reportRenderStart();
        void reportPlayOver();
        void reportBufferStart(long position);
        void reportBufferEnd(long position);
        String getVideoUrl();
        void reportLoadError(int what, int extra);
        void reportPlayError(long position, int what, int extra);
    }
    /**
     * Receives playback events for this ad; positions and durations are longs.
     */
    interface AdVideoListener {
        void onVideoStart(AdData2 ad, long startPosition);
        void onVideoPause(AdData2 ad);
        void onVideoComplete(AdData2 ad);
        void onVideoError(int what, int extra);
        void onVideoProgress(AdData2 ad, long currentPosition, long duration);
        void onAdShow(AdData2 adData);
        void onProgressUpdate(long currentPosition, long duration);
    }
    interface AdConfig {}
    interface AdInteractionCallback {
        void onAdRender(AdData2 ad);
        void onAdShow(View adView, AdData2 ad);
        void onAdClick(View adView, AdData2 ad);
    }
    /**
     * Source of a request token string; it may return null, as the base implementation does.
     */
    interface AdTokenProvider {
        String getToken();
    }
}
