/*
 * Extends the section-view contract with the playback calls that AdContentSwitcher forwards to
 * whichever controller it bound.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import com.bytedance.sdk.metaad.proguard.loader.AdData2;

/**
 * 播放器生命周期控制
 */
public interface PlaybackControl extends AdSectionView {
    void bind(AdData2 model);

    void showPlayButton();

    void resumePlayback();

    void onPaused();

    void onPlayed();
}
