/*
 * Hosts the ad's own view for interactive draw ads inside the pangle frame layout. bind shows the
 * frame, registers callbacks on the model and adds model.getAdView() as the frame's only child. On
 * pause (onPaused or showPlayButton), the view tree is searched depth-first for a child whose
 * class simple name is "EmptyView". That child is removed from its parent, and both are
 * remembered; onPlayed and resumePlayback add it back to the same parent. needsRebind, set in the
 * onVideoStart callback, makes the next resumePlayback re-register and re-add the ad view before
 * reattaching.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;

import java.util.List;

/**
 * pangle关联View的控制器
 */
public class PangleVideoController implements PlaybackControl {
    private final FrameLayout frameLayout;
    private final DrawAdPlayer context;
    private boolean firstFrameShown;
    private boolean needsRebind = false;
    private AdData2 model;
    private View pangleView;
    private View videoView;
    private ViewGroup parentGroup;

    public PangleVideoController(DrawAdPlayer context) {
        this.context = context;
        frameLayout = context.getView().findViewById(R.id.meta_draw_ad_pangle_video_layout);
    }

    /**
     * removeAllViews before addView keeps at most one ad view in the frame; a null ad view leaves
     * the frame's existing children in place.
     */
    private void attachVideo() {
        registerListener(model);
        pangleView = model.getAdView();
        if (pangleView != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(pangleView);
        }
    }

    @Override
    public void resumePlayback() {
        // needsRebind is cleared here and by reset, so the rebuild happens at most once per
        // onVideoStart.
        if (needsRebind) {
            attachVideo();
        }
        needsRebind = false;
        reattachVideo();
    }

    @Override
    public void release() {
        frameLayout.removeAllViews();
        frameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPaused() {
        detachVideo();
    }

    @Override
    public void onPlayed() {
        reattachVideo();
    }

    @Override
    public void reset() {
        needsRebind = false;
    }

    /**
     * Does nothing until detachVideo has recorded a view and its parent. Removing first avoids
     * adding a view that already has a parent, re-adding puts it last among the parent's children,
     * and any exception is swallowed.
     */
    public void reattachVideo() {
        try {
            if (parentGroup == null || videoView == null) {
                return;
            }
            parentGroup.removeView(videoView);
            parentGroup.addView(videoView);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Does nothing before bind. If no matching view is found, videoView is overwritten with null,
     * so a later reattach does nothing.
     */
    public void detachVideo() {
        if (model == null) {
            return;
        }
        try {
            videoView = findEmptyView(pangleView);
            if (videoView == null) {
                return;
            }
            ViewParent parent = videoView.getParent();
            if (parent instanceof ViewGroup) {
                parentGroup = (ViewGroup) parent;
            }
            if (parentGroup == null || videoView == null) {
                return;
            }
            parentGroup.removeView(videoView);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Pre-order depth-first search: each child's simple class name is checked before its own
     * subtree, and the first match in child order wins. Non-group views yield null.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                String className = childView.getClass().getSimpleName();
                if ("EmptyView".equals(className)) {
                    return childView;
                }
                View found = findEmptyView(childView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void showPlayButton() {
        detachVideo();
    }

    @Override
    public void bind(AdData2 model) {
        frameLayout.setVisibility(View.VISIBLE);
        this.model = model;
        attachVideo();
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
     * Callbacks forward only to the context; onProgressUpdate passes its two values straight to
     * updateProgress.
     */
    private void registerListener(AdData2 model) {
        if (model == null) {
            return;
        }
        model.setVideoListener(new AdData2.AdVideoListener() {
            @Override
            public void onAdShow(AdData2 ad) {
                context.onPlayStart();
            }

            @Override
            public void onVideoPause(AdData2 ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
                context.onPlayPause();
            }

            @Override
            public void onVideoComplete(AdData2 ad) {
                context.onPlayContinue();
            }

            @Override
            public void onVideoStart(AdData2 ad, long time) {
                needsRebind = true;
                context.onPlayComplete();
            }

            @Override
            public void onVideoProgress(AdData2 ad, long current, long total) {
                firstFrameShown = true;
                context.onPlayPause();
            }

            @Override
            public void onProgressUpdate(long total, long duration) {
                context.updateProgress(total, duration);
            }
        });
        // Installs an anonymous AdConfig with an empty body, overriding none of its members.
        model.setAdConfig(new AdData2.AdConfig() {
        });
    }
}
