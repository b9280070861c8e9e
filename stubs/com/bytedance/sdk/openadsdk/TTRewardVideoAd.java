// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A reward video ad: showing it lays a plain full-screen view over the activity and reports it
// shown; only when its video time has run does it report the video complete and the reward, then
// it closes. Its skip button closes it before that, with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {
    /** How long the stand-in's reward video plays before the reward is earned. */
    public static final long VIDEO_DURATION_MS = 5000L;

    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    /** Loads for TTAdNative.loadRewardVideoAd: answers on the main thread through the listener. */
    static void load(Handler handler, AdSlot slot, TTAdNative.RewardVideoAdListener listener) {
        handler.post(() -> {
            String codeId = slot.getCodeId();
            if (codeId == null || codeId.isEmpty()) {
                listener.onError(TTAdNative.ERROR_NO_CODE_ID, "code id is empty");
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            // The stand-in's video needs no download, so it is cached at once.
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (!mediationManager.isReady()) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout view = StandInAdViews.frame(activity, "激励视频 " + slot.getCodeId(), 0xFF000000);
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
                listener.onRewardArrived(true, 0, new Bundle());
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

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        /** isRewardValid: the user earned the reward; rewardType 0 is the basic reward. */
        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
