/*
 * Plays a non-interactive draw ad in the in-app MetaPlayerView. bind shows the cover image and
 * layout and installs the player callback; the player is only initialised and given the video URL
 * on an onPlayed call that finds it not yet prepared. The callback keeps progressMs, loading and
 * videoStarted in step with player events. It forwards those events to the DrawAdPlayer context
 * for UI state and to the model's video controller for reporting. Tapping the layout toggles
 * between pause, which shows the animated play button, and playback, but only after onPrepared has
 * set videoStarted.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bytedance.android.dy.saas.imageservice.ImageOptions;
import com.bytedance.android.dy.saas.imageservice.ImageUtils;
import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.player.MetaPlayerView;
import com.bytedance.sdk.metaad.player.PlayerCallback;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;

import java.util.List;

/**
 * 播放控制
 */
public class NativeVideoController implements PlaybackControl {
    private final View nativeLayout;
    private ImageView coverView;
    private MetaPlayerView player;
    private ImageView playButton;
    private Animation fadeAnimation;
    private AdData2 model;
    private DrawAdPlayer context;
    private boolean videoCompleted = false;
    private long progressMs = 0L;
    private boolean videoStarted = false;
    private boolean loading = false;

    private boolean firstFrameShown;

    public NativeVideoController(DrawAdPlayer context) {
        this.context = context;
        nativeLayout = context.getView().findViewById(R.id.meta_draw_ad_native_video_layout);
        coverView = nativeLayout.findViewById(R.id.meta_draw_video_ad_cover);
        player = nativeLayout.findViewById(R.id.meta_draw_ad_player);
        playButton = nativeLayout.findViewById(R.id.meta_draw_video_ad_play);
    }

    /**
     * Built once and reused: it scales from 1.5x to 1x about the view centre in 150 ms,
     * accelerating, and keeps the end state.
     */
    private Animation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            fadeAnimation.setFillAfter(true);
            fadeAnimation.setDuration(150);
            fadeAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeAnimation;
    }

    /**
     * Requires a bound model. Without a video controller the player is initialised but gets no
     * data source.
     */
    private void setupPlayer() {
        player.initPlayer();
        player.setLooping(false);
        if (model.getVideoController() != null) {
            player.setDataSource(model.getVideoController().getVideoUrl(), "");
        }
    }

    @Override
    public List<View> getHiddenViews() {
        return null;
    }

    @Override
    public List<View> getClickViews() {
        return null;
    }

    /**
     * Callbacks that touch the model return early when it is null, so events arriving after
     * release are dropped.
     */
    private PlayerCallback videoListener = new PlayerCallback() {
        @Override
        public void onCompletion() {
            if (model == null) {
                return;
            }
            // On completion, progress is pinned to the full duration, so e.g. a 15000 ms video
            // reports 15000 in later error or buffer reports.
            progressMs = model.getVideoDuration();
            if (model.getVideoController() != null) {
                model.getVideoController().reportPlayOver();
            }
            firstFrameShown = true;
            context.onPlayComplete();
        }

        @Override
        public void onPrepared() {
            videoStarted = true;
        }

        @Override
        public void onRenderStart() {
            if (model == null) {
                return;
            }
            // This flag turns true at first render. onError uses it to choose a play-error report
            // (after render) or a load-error report (before).
            videoCompleted = true;
            coverView.setVisibility(View.GONE);
            if (model.getVideoController() != null) {
                model.getVideoController().reportRenderStart();
            }
        }

        @Override
        public void onError(int code, String message, Throwable throwable) {
            if (model == null) {
                return;
            }
            coverView.setVisibility(View.VISIBLE);
            if (model.getVideoController() != null) {
                if (videoCompleted) {
                    model.getVideoController().reportPlayError(progressMs, code, code);
                } else {
                    model.getVideoController().reportLoadError(code, code);
                }
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            if (model == null) {
                return;
            }
            // On -42, buffer start is reported at the current progress, loading is set and the
            // context is told playback paused.
            if (what == -42) {
                if (model.getVideoController() != null) {
                    model.getVideoController().reportBufferStart(progressMs);
                }
                loading = true;
                context.onPlayPause();
            } else if (what == -41) {
                if (loading) {
                    if (model.getVideoController() != null) {
                        model.getVideoController().reportBufferEnd(progressMs);
                    }
                    context.onPlayContinue();
                } else {
                    if (model.getVideoController() != null) {
                        model.getVideoController().reportPlayStart();
                    }
                    context.onPlayStart();
                }
                loading = false;
            } else if (what == -40) {
                context.onPlayStop();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
        }

        @Override
        public void onProgress(long current) {
            if (model == null) {
                return;
            }
            context.updateProgress(current, model.getVideoDuration());
            // progressMs only moves forward: progress events of 3000 and then 2500 leave it at
            // 3000.
            progressMs = Math.max(progressMs, current);
        }
    };

    /**
     * Stops rather than pauses the player and reports play-over. The model is dereferenced
     * unguarded, so this needs a prior bind.
     */
    @Override
    public void onPaused() {
        playButton.setVisibility(View.VISIBLE);
        player.stop();
        context.onPlayStop();
        if (model.getVideoController() != null) {
            model.getVideoController().reportPlayOver();
        }
    }

    @Override
    public void onPlayed() {
        if (player.isPlaying()) {
            return;
        }
        playButton.clearAnimation();
        playButton.setVisibility(View.GONE);
        // The player is set up on demand, so the first play after bind or after reset's
        // player.reset performs the init and sets the data source.
        if (!player.isPrepared()) {
            setupPlayer();
        }
        player.start();
    }

    @Override
    public void showPlayButton() {
        showPlayButton(false);
    }

    /**
     * Pauses the player, unlike onPaused which stops it, and shows the play button; the scale
     * animation runs only when needAni is true, as it is for a tap.
     */
    public void showPlayButton(boolean needAni) {
        playButton.setVisibility(View.VISIBLE);
        if (needAni) {
            playButton.startAnimation(getFadeAnimation());
        }
        player.pause();
    }

    @Override
    public void resumePlayback() {
        onPlayed();
    }

    @Override
    public void release() {
        // Clears playback flags and the cover via reset, then releases the player, hides the
        // layout and drops the model so that late callbacks are ignored.
        reset();
        player.release();
        nativeLayout.setVisibility(View.GONE);
        model = null;
        progressMs = 0L;
    }

    @Override
    public void bind(AdData2 model) {
        this.model = model;
        progressMs = 0L;
        if (model.getImageUrl2() != null) {
            ImageUtils.INSTANCE.loadImage(nativeLayout.getContext(),
                    new ImageOptions.Builder().withUrl(model.getImageUrl2()).withScaleType(ImageView.ScaleType.CENTER_CROP)
                    .withTargetView(coverView).build());
        }
        coverView.setVisibility(View.VISIBLE);
        nativeLayout.setVisibility(View.VISIBLE);
        player.setVisibility(View.VISIBLE);
        player.setVideoListener(videoListener);
        // Taps are ignored until onPrepared has fired. After that, a tap while playing pauses with
        // the animated button, and any other tap resumes.
        nativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoStarted) {
                    return;
                }
                if (player.isPlaying()) {
                    showPlayButton(true);
                } else {
                    NativeVideoController.this.onPlayed();
                }
            }
        });
    }

    @Override
    public void reset() {
        // Clears the per-playback flags so the next play reports start and render afresh.
        // progressMs is kept until bind or release zeroes it.
        videoStarted = false;
        videoCompleted = false;
        player.reset();
        coverView.setVisibility(View.GONE);
        loading = false;
    }
}
