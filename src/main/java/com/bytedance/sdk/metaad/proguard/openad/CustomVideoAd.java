/*
 * Adapts a TTFeedAd.CustomizeVideo to BaseVideoController: the SDK's player asks it for the video
 * URL and reports playback events through it. Each report maps to exactly one CustomizeVideo call,
 * but not always the one of the same name. Render start goes out as auto start, buffering start
 * and end go out as pause and continue at the given position, and load errors go out as start
 * errors.
 */
package com.bytedance.sdk.metaad.proguard.openad;

import com.bytedance.sdk.metaad.proguard.loader.BaseVideoController;
import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * The draw ad's own video, played by the SDK's player: its URL, and each playback event reported
 * back to the ad network.
 */
public class CustomVideoAd extends BaseVideoController {
    private final TTFeedAd.CustomizeVideo video;

    public CustomVideoAd(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        return video.getVideoUrl();
    }

    @Override
    public void reportPlayStart() {
        video.reportVideoStart();
    }

    @Override
    public void reportRenderStart() {
        video.reportVideoAutoStart();
    }

    @Override
    public void reportPlayOver() {
        video.reportVideoFinish();
    }

    @Override
    public void reportBufferStart(long position) {
        video.reportVideoPause(position);
    }

    @Override
    public void reportBufferEnd(long position) {
        video.reportVideoContinue(position);
    }

    @Override
    public void reportLoadError(int what, int extra) {
        video.reportVideoStartError(what, extra);
    }

    @Override
    public void reportPlayError(long position, int what, int extra) {
        video.reportVideoError(position, what, extra);
    }
}
