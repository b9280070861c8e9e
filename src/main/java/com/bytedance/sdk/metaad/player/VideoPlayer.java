/*
 * Player abstraction: a controller, size, view to display and start call.
 */
package com.bytedance.sdk.metaad.player;

import android.view.View;

import com.bytedance.sdk.metaad.proguard.mediaplayer.BasePlayer;

/**
 * 对视频播放器的抽象
 */

public interface VideoPlayer {

    void setController(BasePlayer controller);

    void setSize(int width, int height);

    View getView();

    void start();
}
