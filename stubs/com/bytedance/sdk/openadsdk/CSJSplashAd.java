// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A splash ad: its plain view reports the ad shown once it is on screen, then closes after a
// count-down or when its skip button is tapped; a tap on the view reports a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {
    public static final int CLOSE_TYPE_CLICK_SKIP = 1;
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 2;
    /** How long the splash ad stays before it closes by itself. */
    public static final long COUNT_DOWN_MS = 5000L;

    private final Context context;
    private final AdSlot slot;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private FrameLayout splashView;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    private final Runnable countDownOver = () -> close(CLOSE_TYPE_COUNT_DOWN_OVER);

    /** The ad's view, made on first use; null once the ad has been released. */
    public View getSplashView() {
        if (mediationManager.isDestroyed()) {
            return null;
        }
        if (splashView == null) {
            final FrameLayout view = StandInAdViews.frame(context, "开屏广告 " + slot.getCodeId(), Color.WHITE);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            StandInAdViews.button(view, "跳过").setOnClickListener(v -> close(CLOSE_TYPE_CLICK_SKIP));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    view.removeOnAttachStateChangeListener(this);
                    mediationManager.setShown();
                    if (listener != null) {
                        listener.onSplashAdShow(CSJSplashAd.this);
                    }
                    handler.postDelayed(countDownOver, COUNT_DOWN_MS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            splashView = view;
        }
        return splashView;
    }

    private void close(int type) {
        if (closed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(countDownOver);
        if (listener != null) {
            listener.onSplashAdClose(this, type);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
