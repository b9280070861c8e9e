package com.bytedance.android.douyin_sdk.video.feed;

/**
 * An embedded feed the host places in its own layout.
 */
public interface IFeedFragment {
}
