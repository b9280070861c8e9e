/*
 * Player view contract: attach to a host view with an ad model, control playback and muting, and
 * add or remove an AdEventCallback.
 */
package com.bytedance.awemeopen;

import android.view.View;

public interface VideoPlayerView {
    void attachTo(View view, FitContainerAdModel adModel);

    View getView();

    void mute();

    void onDestroy();

    void pause();

    void prepare();

    void release();

    void reset();

    void resume();

    void setCallback(AdEventCallback callback);

    void start();

    void stop();

    void removeCallback(AdEventCallback adCallbacks);
}
