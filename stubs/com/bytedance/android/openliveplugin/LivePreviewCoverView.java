// Stands in for the live plugin's preview cover view (com.bytedance.android.openliveplugin, not
// served): a black frame with a surface on which play(url) streams a room through Android's
// MediaPlayer (Robolectric's shadow under test), looping, until release(). The cover's params (auto
// enter, dislike) are not kept: the stand-in has no cover overlay.
package com.bytedance.android.openliveplugin;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public final class LivePreviewCoverView {

    private final FrameLayout view;
    private SurfaceHolder surface;
    private MediaPlayer player;

    LivePreviewCoverView(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.BLACK);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surface = holder;
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surface = null;
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        view.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public View getView() {
        return view;
    }

    public void play(String url) {
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(url);
            if (surface != null) {
                mp.setDisplay(surface);
            }
            mp.setLooping(true);
            mp.setOnPreparedListener(MediaPlayer::start);
            mp.prepareAsync();
        } catch (Exception e) {
            Log.w("LivePreviewCoverView", "cannot play " + url, e);
            release();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
