// The content SDK's glue between the entry DouyinSdk and com.bytedance.awemeopen. It keeps what
// DouyinSdk tells it: the host's config, a device id for the SDK (made once and kept in the SDK's
// preferences), which it starts the SDK's own init center (AwemeOpenEESdkInitCenter) with, whether
// the ad SDK, the init materials and the live plugin are ready, and reports the initialization to
// the host's InitializeListener on the main thread: success once the materials are loaded, failure
// (status 1) when they cannot be had.
package com.bytedance.android.douyin_sdk.internal.awemeopen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.douyin_sdk.SdkInitConfig;
import com.bytedance.android.douyin_sdk.initialize.InitializeListener;
import com.bytedance.android.douyin_sdk.video.feed.FeedActivityConfig;
import com.bytedance.android.douyin_sdk.video.feed.FeedFragmentConfig;
import com.bytedance.android.douyin_sdk.video.feed.IFeedFragment;
import com.bytedance.android.dy.saas.paramsfetcher.material.ConfigParams;
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter;

import java.util.UUID;

public class AwemeOpenSdkWrapper {

    /** Status given to onInitializeFail when the init materials cannot be had. */
    public static final int STATUS_MATERIAL_LOAD_FAILED = 1;

    private SdkInitConfig config;
    private String deviceId;
    private volatile ConfigParams materials;
    private volatile boolean adLoaded;
    private volatile boolean livePluginLoaded;

    public void init(SdkInitConfig config) {
        this.config = config;
        SharedPreferences prefs = config.application.getSharedPreferences("dysdk_device", Context.MODE_PRIVATE);
        deviceId = prefs.getString("device_id", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", deviceId).apply();
        }
        AwemeOpenEESdkInitCenter.init(config.application, config.appId, config.appName, config.versionName,
                config.versionCode, config.channel, deviceId);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void onTTAdLoadFinished() {
        adLoaded = true;
    }

    public void onInitMaterialLoaded(ConfigParams params) {
        materials = params;
        report(true);
    }

    public void onInitMaterialLoadFailed() {
        report(false);
    }

    public void onLivePluginLoaded() {
        livePluginLoaded = true;
    }

    public IFeedFragment createFeedFragment(FragmentActivity activity, FeedFragmentConfig config) {
        throw new UnsupportedOperationException("The content SDK's feed engine is not part of this build.");
    }

    public void openFeedActivity(Context context, FeedActivityConfig config) {
        throw new UnsupportedOperationException("The content SDK's feed engine is not part of this build.");
    }

    private void report(boolean success) {
        final InitializeListener listener = config == null ? null : config.initializeListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                listener.onInitializeSuccess();
            } else {
                listener.onInitializeFail(STATUS_MATERIAL_LOAD_FAILED);
            }
        });
    }
}
