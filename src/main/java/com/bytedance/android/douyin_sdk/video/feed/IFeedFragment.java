package com.bytedance.android.douyin_sdk.video.feed;

import androidx.fragment.app.Fragment;

/**
 * An embedded feed the host places in its own layout.
 */
public interface IFeedFragment {
    Fragment fragment();
}
