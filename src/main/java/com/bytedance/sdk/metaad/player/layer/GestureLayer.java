/*
 * A player overlay layer whose player callbacks are all empty, so it only adds a RelativeLayout to
 * the view tree and ignores every event it receives. Behaviour for taps or gestures would have to
 * be added in these callbacks or in touch handling on this view.
 */
package com.bytedance.sdk.metaad.player.layer;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.metaad.player.PlayerEventListener;
import com.bytedance.sdk.metaad.proguard.handler.MessageData;

public class GestureLayer extends BaseLayer implements PlayerEventListener {

    public GestureLayer(Context context) {
        super(context);
    }

    /**
     * Returns this layer itself, so callers can add it directly to a parent view.
     */
    public View getView() {
        return this;
    }

    @Override
    public void onPlay() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void dispatchEvent(MessageData event) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onProgressUpdate(int position, int duration) {

    }

    @Override
    public void onError(int code, String msg, Throwable throwable) {

    }

    @Override
    public void onProgress(long percent) {

    }
}
