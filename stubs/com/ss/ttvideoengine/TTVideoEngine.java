// Stands in for the video engine (com.ss.ttvideoengine, not served), only the members the code
// calls: plays a URL through Android's MediaPlayer (Robolectric's shadow under test) on the
// surface it is given, and reports preparing, rendering, playback and load states, size, buffering,
// completion (each loop's, when looping) and errors to its listener or callback. Preloading keeps
// no cache and there is no data loader: the player streams on play; strategy sources and settings
// are only kept.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.source.DirectUrlSource;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.utils.Error;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub accepts playback params, option ints, tags, and the info and aspect-ratio listeners,
 * then drops them. The real engine applies each of them.
 */
public class TTVideoEngine {
    private static final int PLAYBACK_STATE_STOPPED = 0;
    private static final int PLAYBACK_STATE_PLAYING = 1;
    private static final int PLAYBACK_STATE_PAUSED = 2;
    private static final int PLAYBACK_STATE_ERROR = 3;

    private static final Map<Integer, Object> settings = new HashMap<>();
    private static final List<StrategySource> strategySources = new ArrayList<>();
    private static DataLoaderListener dataLoaderListener;

    private MediaPlayer player;
    private VideoEngineListener listener;
    private VideoEngineCallback callback;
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

    public TTVideoEngine(Context context, int type, Map<String, Object> options) {
        looping = Boolean.TRUE.equals(options.get("enable_looper"));
    }

    public static void setIntValue(int key, int value) {
        settings.put(key, value);
    }

    public static void setStringValue(int key, String value) {
        settings.put(key, value);
    }

    public static void enableEngineStrategy(int type, int scene) {
    }

    public static void setDataLoaderListener(DataLoaderListener listener) {
        dataLoaderListener = listener;
    }

    /** The stand-in has no data loader to start: the player streams from the URL itself. */
    public static void startDataLoader(Context context) throws Exception {
    }

    public static String computeMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }

    public static void addStrategySources(List<StrategySource> sources) {
        strategySources.addAll(sources);
    }

    public static void setStrategySources(List<StrategySource> sources) {
        strategySources.clear();
        strategySources.addAll(sources);
    }

    /**
     * This stub only empties the kept strategy sources. The real engine also deletes its cached
     * media.
     */
    public static void clearAllCaches() {
        strategySources.clear();
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
    }

    public void setTag(String tag) {
    }

    public void setSubTag(String subTag) {
    }

    public void setIntOption(int key, int value) {
    }

    /** Plays the first URL of a direct-URL source. */
    public void setStrategySource(StrategySource source) {
        releasePlayer();
        url = source instanceof DirectUrlSource ? ((DirectUrlSource) source).firstUrl() : null;
    }

    public boolean isplaybackUsedSR() {
        return false;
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

    /**
     * This stub ignores the speed, whereas the real engine plays at the given speed.
     */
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
            if (callback != null) callback.onPrepared(this);
            mp.start();
            setPlaybackState(PLAYBACK_STATE_PLAYING);
            if (listener != null) {
                listener.onLoadStateChanged(this, 1);
                listener.onRenderStart(this);
            }
            if (callback != null) callback.onRenderStart(this);
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            loadedPercent = percent;
            if (listener != null) listener.onBufferingUpdate(this, percent);
            if (callback != null) callback.onBufferingUpdate(this, percent);
        });
        player.setOnCompletionListener(mp -> {
            // A looping engine reports each loop's end and plays on from the start.
            if (!looping) setPlaybackState(PLAYBACK_STATE_STOPPED);
            if (listener != null) listener.onCompletion(this);
            if (callback != null) callback.onCompletion(this);
            if (looping && player == mp) {
                mp.seekTo(0);
                mp.start();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setPlaybackState(PLAYBACK_STATE_ERROR);
            error(new Error(what, "MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            player.setDataSource(url);
            preparing = true;
            if (listener != null) listener.onPrepare(this);
            if (callback != null) callback.onPrepare(this);
            player.prepareAsync();
        } catch (Exception e) {
            error(new Error(-1, String.valueOf(e)));
        }
    }

    private void error(Error error) {
        if (listener != null) listener.onError(error);
        if (callback != null) callback.onError(error);
    }

    public void stop() {
        if (player != null && prepared) {
            player.stop();
            prepared = false;
            setPlaybackState(PLAYBACK_STATE_STOPPED);
        }
    }

    public void seekTo(int msec, SeekCompletionListener listener) {
        if (player == null || !prepared) {
            listener.onCompletion(false);
            return;
        }
        player.setOnSeekCompleteListener(mp -> listener.onCompletion(true));
        player.seekTo(msec);
    }

    public void release() {
        releasePlayer();
    }

    public void pause() {
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
            setPlaybackState(PLAYBACK_STATE_PAUSED);
        }
    }

    /**
     * This stub releases at once on the calling thread, unlike the real engine, which releases in
     * the background.
     */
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
        if (callback != null) {
            callback.onPlaybackStateChanged(this, state);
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
