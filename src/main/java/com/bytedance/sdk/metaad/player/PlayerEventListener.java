/*
 * Player callbacks plus an event channel from the player to its view.
 */
package com.bytedance.sdk.metaad.player;

import com.bytedance.sdk.metaad.proguard.handler.MessageData;

public interface PlayerEventListener extends PlayerCallback {

    /**
     * 播放器到视图的事件
     */
    void dispatchEvent(MessageData messageData);
}
