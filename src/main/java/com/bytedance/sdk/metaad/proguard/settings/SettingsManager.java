/*
 * Coordinates settings refreshes: the singleton's constructor loads cached settings, refresh
 * throttles and sends a network request, and a successful reply is cached, saved and pushed to
 * each listener. addListener also replays the current cached settings at once, so a listener added
 * late still gets data. isRequesting, lastRequestTime and isLoaded are plain fields that refresh
 * and its callbacks read and write without locking.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import androidx.annotation.Nullable;

import com.bytedance.sdk.metaad.proguard.response.ResultCallback;
import com.bytedance.sdk.metaad.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制配置更新
 */
public class SettingsManager {
    private static volatile SettingsManager instance;
    /**
     * Duplicates are skipped by equals, and listeners are never removed.
     */
    private final List<SettingsListener> listeners = new ArrayList<>();
    /**
     * Set before the request and cleared in both callbacks, so at most one request is in flight.
     */
    private boolean isRequesting = false;
    /**
     * -1 means no request yet, which skips the interval check.
     */
    private long lastRequestTime = -1;
    /**
     * Becomes true on any non-null response, even one whose data is null, which stretches the
     * throttle to 20 minutes.
     */
    private boolean isLoaded = false;

    private SettingsManager() {
        SettingsCache.getInstance().load();
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public void addListener(SettingsListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        SettingsConfig settings = SettingsCache.getInstance().getSettings();
        if (settings != null) {
            // The current settings are replayed on every call, even when the listener was already
            // registered.
            listener.onSettingsChanged(settings.getJson());
        }
    }

    /**
     * 向服务器发送配置更新请求
     */
    public void refresh() {
        if (isRequesting) {
            return;
        }
        //获取成功后请求间隔20分钟，否则间隔1秒
        long interval = isLoaded ? 20 * 60 * 1000 : 1 * 1000;
        // e.g. before any success a call 500 ms after the last request is dropped; after one the
        // gap must reach 1,200,000 ms.
        if (lastRequestTime > 0 && System.currentTimeMillis() - lastRequestTime < interval) {
            return;
        }

        isRequesting = true;
        // Stamped when the request starts, so a failed request also starts the wait.
        lastRequestTime = System.currentTimeMillis();
        SettingsRequest.fetchSettings(new ResultCallback<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse res) {
                isRequesting = false;
                if (res == null) {
                    Logger.debug("SettingsManager","setting req error1");
                    return;
                }
                isLoaded = true;
                SettingsConfig settings = res.getData();
                if (settings == null) {
                    Logger.debug("SettingsManager","setting req error2");
                    return;
                }
                Logger.debug("SettingsManager","setting change then update");
                // The cache is updated first so getSettings already holds the new value when
                // listeners run; true also saves it.
                SettingsCache.getInstance().applySettings(true, settings.getJson(), settings);
                for (SettingsListener listener : listeners) {
                    listener.onSettingsChanged(settings.getJson());
                }
            }

            @Override
            public void onError(int code, String msg, @Nullable SettingsResponse res) {
                Logger.debug("SettingsManager","setting error: " + code + ", " + msg);
                isRequesting = false;
            }
        });
    }

}
