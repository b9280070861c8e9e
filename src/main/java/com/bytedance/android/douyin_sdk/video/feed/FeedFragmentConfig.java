package com.bytedance.android.douyin_sdk.video.feed;

/**
 * Settings of an embedded feed; the builder's defaults are all the SDK uses.
 */
public final class FeedFragmentConfig {

    private FeedFragmentConfig() {
    }

    public static final class Builder {
        public FeedFragmentConfig build() {
            return new FeedFragmentConfig();
        }
    }
}
