// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A full-screen video ad: showing it lays a plain full-screen view over the activity and reports it
// shown; when the "video" has played (a few seconds) it reports complete and closes, and its skip
// button closes it at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {
    /** How long the stand-in's video plays. */
    public static final long VIDEO_DURATION_MS = 5000L;

    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public java.util.Map<String, Object> getMediaExtraInfo() {
        return new java.util.HashMap<>();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (!mediationManager.isReady()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout view = StandInAdViews.frame(activity, "视频广告 " + slot.getCodeId(), 0xFF000000);
        view.setClickable(true);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        final boolean[] closed = {false};
        final Runnable close = () -> {
            if (closed[0]) {
                return;
            }
            closed[0] = true;
            content.removeView(view);
            if (listener != null) {
                listener.onAdClose();
            }
        };
        final Runnable complete = () -> {
            if (!closed[0] && listener != null) {
                listener.onVideoComplete();
            }
            close.run();
        };
        StandInAdViews.button(view, "跳过").setOnClickListener(v -> {
            handler.removeCallbacks(complete);
            if (!closed[0] && listener != null) {
                listener.onSkippedVideo();
            }
            close.run();
        });
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mediationManager.setShown();
        if (listener != null) {
            listener.onAdShow();
        }
        handler.postDelayed(complete, VIDEO_DURATION_MS);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
