package com.bytedance.android.douyin_sdk.video.feed;

/**
 * Settings of the full-screen feed; the builder's defaults are all the SDK uses.
 */
public final class FeedActivityConfig {

    private FeedActivityConfig() {
    }

    public static final class Builder {
        public FeedActivityConfig build() {
            return new FeedActivityConfig();
        }
    }
}
