/*
 * Single point of construction: every call returns a new VideoEnginePlayer.
 */
package com.bytedance.sdk.metaad.proguard.mediaplayer;

import android.content.Context;

public class PlayerFactory {

    public static BasePlayer create(Context context) {
        return new VideoEnginePlayer(context);
    }
}
