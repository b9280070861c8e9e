/*
 * Returns a new PlayerImpl as the VideoPlayer on each call, so callers never share a player.
 */
package com.bytedance.sdk.metaad.proguard.layout;

import android.content.Context;

import com.bytedance.sdk.metaad.player.VideoPlayer;

public class PlayerFactory {
    /**
     * 获取播放器
     */
    public static VideoPlayer createPlayer(Context context) {
        return new PlayerImpl(context);
    }
}
