// The content SDK's glue between the entry DouyinSdk and com.bytedance.awemeopen. It keeps what
// DouyinSdk tells it: the host's config, a device id for the SDK (made once and kept in the SDK's
// preferences), which it starts the SDK's own init center (AwemeOpenEESdkInitCenter) with together
// with the sign-in the SDK asks for tokens (the host's IAuthInjection when the config has one, else
// the SDK's own DouyinAuthManager) and the live plugin (supported once its init has finished), whether
// the ad SDK, the init materials and the live plugin are ready, and reports the initialization to
// the host's InitializeListener on the main thread: success once the materials are loaded, failure
// (status 1) when they cannot be had.
package com.bytedance.android.douyin_sdk.internal.awemeopen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.douyin_sdk.SdkInitConfig;
import com.bytedance.android.douyin_sdk.auth.AuthToken;
import com.bytedance.android.douyin_sdk.auth.IAuthCallback;
import com.bytedance.android.douyin_sdk.auth.IAuthInjection;
import com.bytedance.android.douyin_sdk.initialize.InitializeListener;
import com.bytedance.android.douyin_sdk.video.feed.FeedActivityConfig;
import com.bytedance.android.douyin_sdk.video.feed.FeedFragmentConfig;
import com.bytedance.android.douyin_sdk.video.feed.IFeedFragment;
import com.bytedance.android.dy.saas.auth.AuthCallback;
import com.bytedance.android.dy.saas.auth.DouyinAuthManager;
import com.bytedance.android.dy.saas.auth.Token;
import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity;
import com.bytedance.android.dy.saas.paramsfetcher.material.ConfigParams;
import com.bytedance.awemeopen.AosControllerImpl;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import com.bytedance.android.openliveplugin.LivePreviewCoverView;
import com.bytedance.awemeopen.awemesdk.ee.AwemeOpenEESdkInitCenter;
import com.bytedance.awemeopen.awemesdk.ee.live.AoLiveInjection;
import com.bytedance.awemeopen.awemesdk.ee.live.AoLivePreviewCoverView;
import com.bytedance.awemeopen.awemesdk.ee.login.AoAuthInjection;
import com.bytedance.awemeopen.awemesdk.ee.login.AoAuthToken;
import com.bytedance.awemeopen.awemesdk.ee.login.AoRequestAuthCallback;
import com.bytedance.awemeopen.export.api.pageconfig.feedhome.FeedsHomePageConfig;
import com.bytedance.awemeopen.export.api.pageconfig.recfeed.FeedPageConfig;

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
                config.versionCode, config.channel, deviceId,
                config.authInjection != null ? new HostAuth(config.authInjection) : new OwnAuth());
        AwemeOpenEESdkInitCenter.INSTANCE.setLiveInjection(new PluginLive());
    }

    /** The live plugin (LivePluginHelper), which LiveSdkWrapper starts: live is supported once it has loaded. */
    private final class PluginLive implements AoLiveInjection {
        @Override
        public boolean isLiveSupport() {
            return livePluginLoaded;
        }

        @Override
        public void enterLiveRoom(Context context, long roomId, Bundle bundle) {
            LivePluginHelper.enterLiveRoom(context, roomId, bundle);
        }

        @Override
        public AoLivePreviewCoverView makePreviewCoverView(Context context, Bundle params) {
            LivePreviewCoverView cover = LivePluginHelper.makePreviewCoverView(context, params);
            return new AoLivePreviewCoverView() {
                @Override
                public View getView() {
                    return cover.getView();
                }

                @Override
                public void play(String url) {
                    cover.play(url);
                }

                @Override
                public void release() {
                    cover.release();
                }
            };
        }
    }

    /** The host signs users in (SdkInitConfig.authInjection). */
    private static final class HostAuth implements AoAuthInjection {
        private final IAuthInjection host;

        HostAuth(IAuthInjection host) {
            this.host = host;
        }

        @Override
        public AoAuthToken getHostAccessToken() {
            AuthToken token = host.getToken();
            return token == null ? null : new AoAuthToken(token.accessToken, token.openId, null);
        }

        @Override
        public void requestAuth(Activity activity, boolean needWebAuth, AoRequestAuthCallback callback) {
            host.requestAuth(activity, new IAuthCallback() {
                @Override
                public void onAuthSuccess(AuthToken token) {
                    callback.onAuthSuccess(new AoAuthToken(token.accessToken, token.openId, null));
                }

                @Override
                public void onAuthFail(String reason) {
                    callback.onAuthFail(reason);
                }
            });
        }
    }

    /** The SDK signs users in itself, through DouyinAuthManager (set up with the fetched client key). */
    private static final class OwnAuth implements AoAuthInjection {
        @Override
        public AoAuthToken getHostAccessToken() {
            Token token = DouyinAuthManager.INSTANCE.fetchToken();
            return token == null ? null : new AoAuthToken(token.getAccessToken(), token.getOpenId(), null);
        }

        @Override
        public void requestAuth(Activity activity, boolean needWebAuth, AoRequestAuthCallback callback) {
            DouyinAuthManager.INSTANCE.requestAuth(activity, new AuthCallback() {
                @Override
                public void onAuth(Token token, String authChannel) {
                    callback.onAuthSuccess(new AoAuthToken(token.getAccessToken(), token.getOpenId(), authChannel));
                }

                @Override
                public void onRefreshTokenExpired() {
                    callback.onAuthFail("refresh token expired");
                }

                @Override
                public void onCancel(String reason) {
                    callback.onAuthFail(reason);
                }
            }, "user_info", DefaultDouyinAuthorizeActivity.class.getName());
        }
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
        return AosControllerImpl.INSTANCE.createRecFeedFragment(new FeedPageConfig())::fragment;
    }

    public void openFeedActivity(Context context, FeedActivityConfig config) {
        AosControllerImpl.INSTANCE.openFeedActivity(context, new FeedsHomePageConfig());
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
