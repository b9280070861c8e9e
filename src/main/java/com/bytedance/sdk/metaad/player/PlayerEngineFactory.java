package com.bytedance.sdk.metaad.player;

import com.bytedance.sdk.metaad.utils.AppContext;
import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Makes the video engines the SDK plays its ads with, and preloads ad videos.
 */
public final class PlayerEngineFactory {
    private PlayerEngineFactory() {
    }

    public static TTVideoEngine createEngine() {
        return new TTVideoEngine(AppContext.getContext(), 0);
    }

    /**
     * Loads the first preloadSize bytes of the video under key, so that it starts at once.
     */
    public static void preloadVideo(String key, String videoId, String url, long preloadSize) {
        TTVideoEngine.addTask(key, videoId, url, preloadSize);
    }
}
