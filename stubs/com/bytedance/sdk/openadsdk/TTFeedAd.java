// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A template feed ad: render() builds its plain view and reports it rendered; once the view is on
// screen the ad reports shown; a tap reports a click, its close button reports "not interested".
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

/**
 * Unlike the real SDK, which renders asynchronously, render() reports success or failure before it
 * returns, and the size it reports is the slot's requested express size unchanged (a height of 0
 * stays 0), not a measured one.
 */
public class TTFeedAd extends NativeAdMaterial {
    private final Context context;
    private final AdSlot slot;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener renderListener;
    private FrameLayout adView;

    TTFeedAd(Context context, AdSlot slot) {
        super(slot);
        this.context = context;
        this.slot = slot;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    /**
     * The activity is ignored, so no dislike dialog appears, unlike the real SDK, which shows its
     * choices there.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** The rendered view, null before render() and after destroy(). */
    public View getAdView() {
        return adView;
    }

    public void render() {
        if (mediationManager.isDestroyed()) {
            if (renderListener != null) {
                renderListener.onRenderFail(new View(context), "ad is destroyed", -1);
            }
            return;
        }
        final FrameLayout view = StandInAdViews.frame(context, "广告 " + slot.getCodeId(), Color.LTGRAY);
        view.setOnClickListener(v -> {
            if (renderListener != null) {
                renderListener.onAdClick();
            }
        });
        StandInAdViews.button(view, "×").setOnClickListener(v -> {
            if (dislikeCallback != null) {
                dislikeCallback.onShow();
                dislikeCallback.onSelected(0, "不感兴趣", false);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                view.removeOnAttachStateChangeListener(this);
                mediationManager.setShown();
                if (renderListener != null) {
                    renderListener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        adView = view;
        if (renderListener != null) {
            renderListener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight(), false);
        }
    }

    public void destroy() {
        mediationManager.destroy();
        adView = null;
        renderListener = null;
        dislikeCallback = null;
    }
}
