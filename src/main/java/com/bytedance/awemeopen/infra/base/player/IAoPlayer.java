package com.bytedance.awemeopen.infra.base.player;

import android.graphics.Bitmap;
import android.view.Surface;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The SDK's video player: prepare a request on a surface, play, pause, seek, stop, reset and
 * release, with its position, length, state, scrub thumbnails and a status listener.
 */
public interface IAoPlayer {
    long getCurrentPosition();

    long getDuration();

    PlayState getPlayState();

    String getPlayerType();

    Bitmap getProgressThumb(long time);

    void pause();

    String playId();

    void preRender(Surface surface, PlayRequest request);

    void preload(List<PlayRequest> preloadList, boolean usePIP, String scene);

    void prepare(PlayRequest request);

    void release();

    void reset();

    void resume();

    void seekTo(long position);

    void setPlayStatusListener(PlayStatusListener listener);

    void setRenderTarget(Surface render);

    void setVideoLayout(FrameLayout video);

    void startLoadThumbs();

    void stop();
}
