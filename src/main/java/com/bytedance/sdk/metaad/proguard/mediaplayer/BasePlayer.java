/*
 * Abstract player contract that a concrete engine wrapper fills in: data source, surface, playback
 * controls and state queries. The constructor creates a MainThreadHandler on the main looper with
 * the player itself as callback. Subclasses post timed messages through handler and receive them
 * in handleMessage, and they report events outward through eventListener.
 */
package com.bytedance.sdk.metaad.proguard.mediaplayer;

import android.os.Looper;
import android.view.Surface;

import com.bytedance.sdk.metaad.player.PlayerCallback;
import com.bytedance.sdk.metaad.utils.MainThreadHandler;

import java.util.Map;

public abstract class BasePlayer implements MainThreadHandler.Callback2 {

    /**
     * Assigned in this class's constructor, so it already exists when a subclass's field
     * initializers and constructor run.
     */
    public MainThreadHandler handler;
    /**
     * Null until setEventListener is called, so code that reports events must check it first.
     */
    public PlayerCallback eventListener;

    public BasePlayer() {
        handler = new MainThreadHandler(Looper.getMainLooper(), this);
    }

    public abstract void bindListeners();

    public abstract void setDataSource(String url, Map<String, String> headers);

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float left, float right);

    public abstract void setLooping(boolean isLooping);

    public abstract boolean isReady();

    public abstract void setSpeed(float speed);

    public abstract int getPlayerState();

    public abstract boolean isPlaying();

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract float getSpeed();

    public abstract int getBufferProgress();

    public abstract long getCurrentPosition();

    public abstract long getWatchedDuration();

    public abstract long getDuration();

    public void setEventListener(PlayerCallback e) {
        this.eventListener = e;
    }

}
