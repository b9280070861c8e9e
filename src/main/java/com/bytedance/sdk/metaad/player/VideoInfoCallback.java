/*
 * Receives video information as a MessageData payload.
 */
package com.bytedance.sdk.metaad.player;

import com.bytedance.sdk.metaad.proguard.handler.MessageData;

public interface VideoInfoCallback {

    void onVideoInfo(MessageData messageData);

}
