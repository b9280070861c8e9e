/*
 * Delegates playback control for one draw ad to a controller chosen at bind time: interactive ads
 * get a PangleVideoController and all others a NativeVideoController. Each lifecycle and query
 * call is forwarded to that controller. Until bind has run, these calls do nothing, and the
 * view-list getters return null. release also hides both video layouts itself, so they end up
 * hidden even when no controller was ever bound.
 */
package com.bytedance.sdk.metaad.proguard.drawad;

import android.view.View;

import com.bytedance.awemeopen.R;
import com.bytedance.sdk.metaad.draw.DrawAdPlayer;
import com.bytedance.sdk.metaad.draw.DrawAdView;
import com.bytedance.sdk.metaad.proguard.loader.AdData2;

import java.util.List;

/**
 * 根据广告类型切换不同视频控制器
 */
public class AdContentSwitcher implements PlaybackControl {
    private PlaybackControl current;
    private final DrawAdPlayer context;
    private final View nativeLayout;
    private final View pangleLayout;

    public AdContentSwitcher(DrawAdPlayer context) {
        this.context = context;
        context.getView().findViewById(R.id.meta_draw_ad_video_layout);
        nativeLayout = context.getView().findViewById(R.id.meta_draw_ad_native_video_layout);
        pangleLayout = context.getView().findViewById(R.id.meta_draw_ad_pangle_video_layout);
    }

    @Override
    public void bind(AdData2 model) {
        // Any previous controller is discarded here without release being called on it.
        current = null;
        if (DrawAdView.isInteractiveAd(model)) {
            current = new PangleVideoController(context);
        } else {
            current = new NativeVideoController(context);
        }
        current.bind(model);
    }

    @Override
    public void reset() {
        if (current != null) {
            current.reset();
        }
    }

    @Override
    public void showPlayButton() {
        if (current != null) {
            current.showPlayButton();
        }
    }

    @Override
    public void resumePlayback() {
        if (current != null) {
            current.resumePlayback();
        }
    }

    @Override
    public void release() {
        // Hides both layouts whichever controller is current, then lets the bound controller run
        // its own release.
        nativeLayout.setVisibility(View.GONE);
        pangleLayout.setVisibility(View.GONE);
        if (current != null) {
            current.release();
        }
    }

    @Override
    public void onPaused() {
        if (current != null) {
            current.onPaused();
        }
    }

    @Override
    public void onPlayed() {
        if (current != null) {
            current.onPlayed();
        }
    }

    @Override
    public List<View> getHiddenViews() {
        return current == null ? null : current.getHiddenViews();
    }

    @Override
    public List<View> getClickViews() {
        return current == null ? null : current.getClickViews();
    }

    /**
     * True only after a bind that chose the native controller; false before any bind.
     */
    public boolean isNativeVideo() {
        return current instanceof NativeVideoController;
    }
}
