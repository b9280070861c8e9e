// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A reward video ad: showing it opens a plain full-screen window above the app's screen and its
// dialogs and reports it shown; only when its video time has run does it report the video complete
// and the reward, then it closes. Its skip button closes it before that, with no reward.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
        final Dialog window = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        window.setCancelable(false);
        final FrameLayout view =
                StandInAdViews.frame(window.getContext(), "激励视频 " + slot.getCodeId(), 0xFF000000);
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
            window.dismiss();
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
        window.setContentView(view);
        window.show();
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
