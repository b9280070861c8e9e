package com.bytedance.awemeopen;

/**
 * Callbacks for playback starting and for playback stopping.
 */
public interface PlayerStateListener {

    void onPlayStart();

    void onPlayStop();
}
