/*
 * Adapts a TTVideoEngine to the BasePlayer contract and turns its callbacks into PlayerCallback
 * events; callbacks flow only after bindListeners. start() plays at once if setSurface has already
 * run. Otherwise it parks one play task that setSurface later runs, so the two may be called in
 * either order. While playing, a message-1001 loop on the main-thread handler reports the position
 * every TIMER_INTERVAL ms. After playback state 3, most engine callbacks are dropped until the
 * next render start, error or data source.
 */
package com.bytedance.sdk.metaad.proguard.mediaplayer;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.metaad.player.PlayerEngineFactory;
import com.bytedance.sdk.metaad.proguard.crypto.HashUtil;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.Logger;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Map;

public class VideoEnginePlayer extends BasePlayer {

    /**
     * Delay in milliseconds between progress reports; at 60 ms that is about 16 onProgress calls
     * per second.
     */
    private static final int TIMER_INTERVAL = 60;
    private TTVideoEngine engine;
    /**
     * Holds at most the one play task that start() queues while no surface is set; setSurface runs
     * it.
     */
    private PendingTaskQueue taskQueue;
    /**
     * Becomes true when setDataSource runs, even with no engine, so isReady means a source was set
     * rather than that the engine finished preparing.
     */
    private boolean isPrepared = false;
    private boolean surfaceReady = false;
    /**
     * Lets pause() act on a start that is still queued or not yet shown in the engine's playback
     * state.
     */
    private boolean startRequested = false;
    // Set when the engine reports an error state; engine callbacks are ignored until rendering starts again
    private boolean callbacksSuppressed = false;
    /**
     * Sample aspect ratio num/den from onSARChanged; it stays -1 until then, which leaves heights
     * unscaled.
     */
    private float sarRatio = -1f;

    private PlaybackParams playbackParams;

    /**
     * The engine starts at speed 1 through the shared playbackParams, which setSpeed later changes
     * and getSpeed reads back.
     */
    public VideoEnginePlayer(Context context) {
        if (context != null) {
            context = context.getApplicationContext();
        } else {
            AppContext.getContext();
        }
        taskQueue = new PendingTaskQueue();
        engine = PlayerEngineFactory.createEngine();
        playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1f);
        engine.setPlaybackParams(playbackParams);
    }

    @Override
    public int getPlayerState() {
        // Engine states 1 to 3 pass through unchanged; every other value, or a null engine, gives
        // 0. For example, engine state 5 gives 0, so isPlaying is true only for state 1.
        int state = 0;
        if (engine != null) {
            int playbackState = engine.getPlaybackState();

            switch (playbackState) {
                case 1:
                    state = 1;
                    break;
                case 2:
                    state = 2;
                    break;
                case 3:
                    state = 3;
                    break;
                default:
                    break;
            }
        }
        return state;
    }

    @Override
    public float getSpeed() {

        return playbackParams.getSpeed();
    }

    @Override
    public long getWatchedDuration() {
        if (engine != null) {
            return engine.getWatchedDuration();
        }
        return 0;
    }

    @Override
    public boolean isReady() {
        return isPrepared;
    }

    /**
     * Until this runs, no engine callback reaches this player; the constructor does not call it.
     */
    @Override
    public void bindListeners() {
        if (engine != null) {
            engine.setListener(engineListener);
            engine.setSARChangeListener(engineListener);

        }
    }

    @Override
    public boolean isPlaying() {
        return getPlayerState() == 1;
    }

    @Override
    public void pause() {
        // The progress loop stops here even when the engine itself is not paused below.
        handler.removeMessages(1001);
        if (engine != null) {
            // A pause right after start(), before the engine reports state 1, still reaches the
            // engine because startRequested is set.
            if (engine.getPlaybackState() == 1 || startRequested) {
                try {
                    engine.pause();
                    startRequested = false;
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public void release() {
        // Resets both flags, drops the queued play task and every pending handler message, so no
        // progress tick or deferred play fires after release.
        isPrepared = false;
        surfaceReady = false;
        if (taskQueue != null) {
            taskQueue.clear();
        }
        handler.removeCallbacksAndMessages(null);
        if (engine != null) {
            try {
                engine.releaseAsync();
                startRequested = false;
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void start() {
        // With no surface yet, calling clear() before add keeps a single pending play, however
        // often start() is called.
        startRequested = true;
        if (surfaceReady) {
            deferredPlay.run();
        } else if (taskQueue != null) {
            taskQueue.clear();
            taskQueue.add(deferredPlay);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (engine != null) {
            return engine.getCurrentPlaybackTime();
        } else {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        if (engine != null) {
            return engine.getDuration();
        }
        return 0;
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        // A new source re-enables callbacks that were suppressed after playback state 3.
        callbacksSuppressed = false;
        if (engine != null) {

            // headers must not be null. A non-empty file_hash header is used as the id; otherwise
            // the MD5 of url is used, so the same url always yields the same id.
            String fileId = headers.get("file_hash");
            if (TextUtils.isEmpty(fileId)) {
                fileId = HashUtil.md5String(url);
            }
            engine.setDirectUrlUseDataLoader(url, fileId);
        }

        isPrepared = true;
    }

    @Override
    public int getBufferProgress() {
        if (engine != null) {
            return engine.getLoadedProgress();
        }
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is marked ready before the queue runs, so the queued play, and any later
        // start(), plays immediately.
        surfaceReady = true;
        if (engine != null) {
            engine.setSurface(surface);
        }
        if (taskQueue != null) {
            taskQueue.runAll();
        }
    }

    private final EngineListener engineListener = new EngineListener() {

        @Override
        public void onBufferingUpdate(TTVideoEngine engine, int percent) {
            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onBufferingUpdate: " + percent);
        }

        @Override
        public void onCompletion(TTVideoEngine engine) {
            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onCompletion");
            if (eventListener != null) {
                eventListener.onCompletion();
            }
        }

        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            Logger.debug("TTPlayer", "onError: " + error.toString());
            // Clears suppression, so callbacks after an error are delivered again.
            callbacksSuppressed = false;
            if (eventListener != null) {
                int code = error.code;
                eventListener.onError(code, error.toString(), null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine engine, int state) {
            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onLoadStateChanged: " + state);
            if (eventListener != null) {
                // Load states 1, 2 and 3 become info codes -31, -32 and -33; any other state is
                // reported as -30.
                int what = -30;
                if (state == 1) {
                    what = -31;
                } else if (state == 2) {
                    what = -32;
                } else if (state == 3) {
                    what = -33;
                }
                eventListener.onInfo(what, 0);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine engine, int state) {
            if (callbacksSuppressed) return;

            Logger.debug("TTPlayer", "onPlaybackStateChanged: " + state);
            // A playback state n from 0 to 3 is reported as -40 minus n, and any other state as
            // -40. Only state 1 keeps the progress loop running; 0, 2 and 3 stop it.
            int what = -40;
            if (state == 0) {
                what = -40;
                handler.removeMessages(1001);
            } else if (state == 1) {
                restartTick();
                what = -41;
            } else if (state == 2) {
                handler.removeMessages(1001);
                what = -42;
            } else if (state == 3) {
                // From here every gated callback is ignored until onRenderStart, onError,
                // onVideoStatusException or setDataSource clears the flag.
                callbacksSuppressed = true;
                handler.removeMessages(1001);
                what = -43;
            }
            if (eventListener != null) {
                eventListener.onInfo(what, 0);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine engine) {
            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine engine) {

            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onPrepared");

            if (eventListener != null) {
                eventListener.onPrepared();
                // These are the raw engine dimensions; the SAR height scaling is applied only in
                // onVideoSizeChanged.
                int vWidth = engine.getVideoWidth();
                int vHeight = engine.getVideoHeight();

                eventListener.onVideoSizeChanged(vWidth, vHeight);
            }

        }

        @Override
        public void onRenderStart(TTVideoEngine engine) {

            // The first render after suppression only re-enables callbacks and restarts the
            // progress loop, without reporting onRenderStart.
            if (callbacksSuppressed) {
                callbacksSuppressed = false;
                restartTick();
                return;
            }

            Logger.debug("TTPlayer", "onRenderStart");
            restartTick();
            if (eventListener != null) {
                eventListener.onRenderStart();
            }
        }

        @Override
        public void onSARChanged(int sarNum, int sarDen) {

            Logger.debug("TTPlayer", "onSARChanged: " + sarNum + "， " + sarDen);
            try {
                // Not gated by suppression. For example, 4:3 gives about 1.333, so a later height
                // of 720 is reported as 540.
                sarRatio = (float)sarNum / sarDen;
            } catch (Throwable t) {
                sarRatio = -1f;
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine engine, int type) {

            if (callbacksSuppressed) return;
            Logger.debug("TTPlayer", "onStreamChanged: " + type);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {

            if (callbacksSuppressed) return;

            Logger.debug("TTPlayer", "onVideoSizeChanged: " + width + ", " + height);
            // Scale the height by the sample aspect ratio, if one is known
            if (sarRatio > 0) {
                // Math.round turns the float quotient back into an int; for example, 1080 / 1.5
                // gives 720.
                height = Math.round(height / sarRatio);
                Logger.debug("TTPlayer", "onVideoSizeChanged2: " + width + ", " + height);
            }
            if (eventListener != null) {
                eventListener.onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onVideoStatusException(int status) {

            Logger.debug("TTPlayer", "onVideoStatusException: " + status);
            // Like onError, this reports the status as the error code and lifts suppression.
            callbacksSuppressed = false;
            if (eventListener != null) {
                eventListener.onError(status, "video status error", null);
            }
        }

    };
    private Runnable deferredPlay = new Runnable() {

        @Override
        public void run() {
            // The progress loop starts together with the play call, before any render start;
            // exceptions from play are swallowed.
            restartTick();
            if (engine != null) {
                try {
                    engine.play();
                } catch (Throwable ignored) {
                }
            }
        }
    };

    @Override
    public void setVolume(float left, float right) {
        if (engine != null) {
            // left and right act as fractions of the engine maximum; for example, a maximum of 15
            // and left 0.5 give 7.5.
            float mpVolume = engine.getMaxVolume();
            engine.setVolume(mpVolume * left, mpVolume * right);
        }

    }

    @Override
    public void setLooping(boolean isLooping) {
        if (engine != null) {
            engine.setLooping(isLooping);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (engine != null) {
            // Changes the shared params, so getSpeed returns the new value; with no engine, the
            // speed stays unchanged.
            playbackParams.setSpeed(speed);
            engine.setPlaybackParams(playbackParams);

        }
    }

    /** Drops a pending 1001 before posting a new one, so only one tick chain runs. */
    private void restartTick() {
        handler.removeMessages(1001);
        handler.sendEmptyMessageDelayed(1001, TIMER_INTERVAL);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Reports the position and then reposts 1001, so ticks repeat every TIMER_INTERVAL until a
        // removeMessages(1001) call stops them.
        if (what == 1001) {
            if (eventListener != null) {
                eventListener.onProgress(getCurrentPosition());
            }
            handler.sendEmptyMessageDelayed(1001, TIMER_INTERVAL);
        }
    }
}
