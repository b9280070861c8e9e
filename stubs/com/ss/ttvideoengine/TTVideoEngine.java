// Stands in for the video engine (com.ss.ttvideoengine, not served), only the members the code
// calls: plays a URL through Android's MediaPlayer (Robolectric's shadow under test) on the
// surface it is given, and reports preparing, rendering, playback and load states, size, buffering,
// completion and errors to its listener. Preloading keeps no cache: the player streams on play.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.utils.Error;

public class TTVideoEngine {
    private static final int PLAYBACK_STATE_STOPPED = 0;
    private static final int PLAYBACK_STATE_PLAYING = 1;
    private static final int PLAYBACK_STATE_PAUSED = 2;
    private static final int PLAYBACK_STATE_ERROR = 3;

    private MediaPlayer player;
    private VideoEngineListener listener;
    private String url;
    private Surface surface;
    private boolean looping;
    private boolean prepared;
    private boolean preparing;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private int loadedPercent;
    private long watchedMs;
    private long playingSince = -1;

    public TTVideoEngine(Context context, int type) {
    }

    /** A preload of the video's first bytes; the stand-in streams on play instead. */
    public static void addTask(String key, String videoId, String url, long preloadSize) {
        Log.i("TTVideoEngine", "preload " + key + " (" + preloadSize + " bytes): " + url);
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSARChangeListener(SARChangeListener listener) {
    }

    public void setPlaybackParams(PlaybackParams params) {
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        releasePlayer();
        this.url = url;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setSurface(surface);
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public float getMaxVolume() {
        return 1f;
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    public void play() {
        if (url == null) {
            return;
        }
        if (prepared) {
            player.start();
            setPlaybackState(PLAYBACK_STATE_PLAYING);
            return;
        }
        if (preparing) {
            return;
        }
        player = new MediaPlayer();
        player.setLooping(looping);
        if (surface != null) {
            player.setSurface(surface);
        }
        player.setOnPreparedListener(mp -> {
            preparing = false;
            prepared = true;
            if (listener != null) {
                listener.onPrepared(this);
                listener.onVideoSizeChanged(this, mp.getVideoWidth(), mp.getVideoHeight());
            }
            mp.start();
            setPlaybackState(PLAYBACK_STATE_PLAYING);
            if (listener != null) {
                listener.onLoadStateChanged(this, 1);
                listener.onRenderStart(this);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            loadedPercent = percent;
            if (listener != null) listener.onBufferingUpdate(this, percent);
        });
        player.setOnCompletionListener(mp -> {
            setPlaybackState(PLAYBACK_STATE_STOPPED);
            if (listener != null) listener.onCompletion(this);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setPlaybackState(PLAYBACK_STATE_ERROR);
            if (listener != null) listener.onError(new Error(what, "MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(url);
            preparing = true;
            if (listener != null) listener.onPrepare(this);
            player.prepareAsync();
        } catch (Exception e) {
            if (listener != null) listener.onError(new Error(-1, String.valueOf(e)));
        }
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    public void releaseAsync() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        preparing = false;
        if (playingSince >= 0) {
            watchedMs += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
        playbackState = PLAYBACK_STATE_STOPPED;
    }

    private void setPlaybackState(int state) {
        if (playingSince >= 0) {
            watchedMs += SystemClock.uptimeMillis() - playingSince;
            playingSince = -1;
        }
        if (state == PLAYBACK_STATE_PLAYING) {
            playingSince = SystemClock.uptimeMillis();
        }
        playbackState = state;
        if (listener != null) {
            listener.onPlaybackStateChanged(this, state);
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getCurrentPlaybackTime() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getLoadedProgress() {
        return loadedPercent;
    }

    public long getWatchedDuration() {
        return watchedMs + (playingSince >= 0 ? SystemClock.uptimeMillis() - playingSince : 0);
    }

    public int getVideoWidth() {
        return prepared ? player.getVideoWidth() : 0;
    }

    public int getVideoHeight() {
        return prepared ? player.getVideoHeight() : 0;
    }
}
