/*
 * Combines a video engine (BasePlayer) with a render view (VideoPlayer) inside this FrameLayout
 * and relays the engine's events to one outside listener. initPlayer() has to run before anything
 * plays. It builds the engine, registers engineCallback on it, creates the render view, adds it
 * filling the layout, and hands it the engine as its controller. release() drops both the engine
 * and the render view, and stop() and reset() go through it too. While no engine exists, the
 * playback calls do nothing and the state queries report false.
 */
package com.bytedance.sdk.metaad.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.metaad.proguard.layout.PlayerFactory;
import com.bytedance.sdk.metaad.proguard.mediaplayer.BasePlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告视频播放视图：播放器的画面 (TextureView) 和播放控制 (video engine) 放在一起，
 * 播放事件转给 setVideoListener 设置的回调
 */
public class MetaPlayerView extends FrameLayout {
    private VideoPlayer renderView;
    private BasePlayer player;
    private PlayerCallback videoListener;

    /**
     * Every engine this view creates gets this same listener, and it forwards each event only
     * while videoListener is non-null. The outside listener can therefore be set or replaced
     * before or after initPlayer().
     */
    private final PlayerCallback engineCallback = new PlayerCallback() {
        @Override
        public void onPrepared() {
            if (videoListener != null) videoListener.onPrepared();
        }

        @Override
        public void onRenderStart() {
            if (videoListener != null) videoListener.onRenderStart();
        }

        @Override
        public void onInfo(int what, int extra) {
            if (videoListener != null) videoListener.onInfo(what, extra);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            // The render view is given the video's new size before the outside listener hears of
            // the change.
            if (renderView != null) renderView.setSize(width, height);
            if (videoListener != null) videoListener.onVideoSizeChanged(width, height);
        }

        @Override
        public void onProgress(long current) {
            if (videoListener != null) videoListener.onProgress(current);
        }

        @Override
        public void onCompletion() {
            if (videoListener != null) videoListener.onCompletion();
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            if (videoListener != null) videoListener.onError(code, message, throwable);
        }
    };

    public MetaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A new engine and a new render view; any earlier one is released first.
     */
    public void initPlayer() {
        // Releasing first means a second initPlayer() leaves no earlier engine or render view
        // behind.
        release();
        player = com.bytedance.sdk.metaad.proguard.mediaplayer.PlayerFactory.create(getContext());
        player.setEventListener(engineCallback);
        player.bindListeners();
        renderView = PlayerFactory.createPlayer(getContext());
        addView(renderView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Hands the engine to the render view, and start() goes through the render view rather
        // than the engine.
        renderView.setController(player);
    }

    public void setVideoListener(PlayerCallback listener) {
        this.videoListener = listener;
    }

    public void setLooping(boolean looping) {
        if (player != null) player.setLooping(looping);
    }

    /**
     * An empty file hash makes the engine key the video by its URL.
     */
    public void setDataSource(String url, String fileHash) {
        if (player == null) return;
        Map<String, String> headers = new HashMap<>();
        // The hash goes to the engine as a header named file_hash. A null hash is stored as null,
        // which HashMap accepts.
        headers.put("file_hash", fileHash);
        player.setDataSource(url, headers);
    }

    public boolean isPrepared() {
        return player != null && player.isReady();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Plays once the render view has its surface.
     */
    public void start() {
        if (renderView != null) renderView.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    /**
     * A stopped player starts over: the next start sets it up again.
     */
    public void stop() {
        release();
    }

    public void reset() {
        release();
    }

    public void release() {
        // With the engine nulled, setLooping, setDataSource, pause and the state queries all
        // become no-ops until initPlayer() runs again.
        if (player != null) {
            player.release();
            player = null;
        }
        // This removes every child of the layout, not only the render view.
        removeAllViews();
        renderView = null;
    }
}
