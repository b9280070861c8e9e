/*
 * Serves as the process-wide SDK entry point, reached through a lazily created singleton. init
 * checks two preconditions and reports failure through the config callback with code 1 or 2. On
 * success it stores the context, copies config values into SdkConfig, starts settings and APM, and
 * parses DrawConfig before signalling success. createDrawAd hands the model to MetaAdFactory with
 * type 1, which reads the code id from that DrawConfig.
 */
package com.bytedance.sdk.metaad.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bytedance.sdk.metaad.api.IMetaAd;
import com.bytedance.sdk.metaad.api.IMetaAdSdk;
import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.api.MetaAdSdkInitConfig;
import com.bytedance.sdk.metaad.proguard.manager.DrawConfig;
import com.bytedance.sdk.metaad.proguard.settings.SettingsManager;
import com.bytedance.sdk.metaad.proguard.settings.SettingsStore;
import com.bytedance.sdk.metaad.utils.ApmHelper;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.Checks;
import com.bytedance.sdk.metaad.utils.CommonUtils;
import com.bytedance.sdk.metaad.utils.DismissClickListener2;
import com.bytedance.sdk.metaad.utils.SdkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public class MetaAdSdkImpl implements IMetaAdSdk {
    private static final String TAG = MetaAdSdkImpl.class.getSimpleName();

    /**
     * Becomes true only as the last step of a successful init; nothing in this class resets it.
     */
    private AtomicBoolean sInited = new AtomicBoolean(false);

    /**
     * Holder idiom: the JVM initializes this nested class once, on first getInstance call, so the
     * singleton is created lazily and only once.
     */
    public static class InstanceHolder {
        private static final IMetaAdSdk sInstance = new MetaAdSdkImpl();

        public static IMetaAdSdk getInstance() {
            return sInstance;
        }
    }

    public static IMetaAdSdk getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Copies config values into static SdkConfig fields; init runs it after setting the context
     * and before registering settings.
     */
    private void initDevInfo(MetaAdSdkInitConfig config) {
        SdkConfig.debugEnabled = config.isDebug();
        SdkConfig.appLogImpl = config.getApplogImpl();
        SdkConfig.privacyController = config.getPrivacyController();
        SdkConfig.sessionDid = config.getAppId();
        SdkConfig.sessionOaid = config.getAwemeSdkVersion();
    }

    @Override
    public IMetaAd createDrawAd(MetaAdModel adModel) {
        Checks.checkNotNull(adModel, "adModel can not be null");
        // createDrawAd does not consult isInitSuccess, so the factory reads DrawConfig whether or
        // not init has parsed it.
        return MetaAdFactory.createAd(1, adModel);
    }

    @Override
    public void init(@NonNull Context context, @NonNull String appId, @NonNull MetaAdSdkInitConfig config) {
        Checks.checkNotNull(context, "context can not be null");
        Checks.checkNotNull(config, "config can not be null");
        // Code 1: the underlying ad SDK must already be initialized; on this path nothing is
        // stored and the flag stays false.
        if (!CommonUtils.isSdkInitialized()) {
            if (config.getInitCallback() != null) {
                config.getInitCallback().fail(1, "广告sdk未初始化成功，请在广告sdk初始化成功后再初始化内容sdk");
            }
            return;
        }
        // A non-empty message means the live-mode check failed; it is passed through as code 2.
        String checkMsg = DismissClickListener2.checkAwemeLive(config.isAwemeLive());
        if (!TextUtils.isEmpty(checkMsg)) {
            if (config.getInitCallback() != null) {
                config.getInitCallback().fail(2, checkMsg);
            }
            return;
        }
        // Setup order: context first, then SdkConfig, then settings registration before refresh,
        // then APM.
        AppContext.setContext(context);
        initDevInfo(config);
        SettingsStore.getInstance().register();
        SettingsManager.getInstance().refresh();
        ApmHelper.init();

        // Populates the config that MetaAdFactory.createAd reads to set each model's code id.
        DrawConfig.getInstance().parseResponse(appId);

        if (config.getInitCallback() != null) {
            config.getInitCallback().success();
        }
        // The flag is set after the success callback runs, so isInitSuccess still returns false
        // inside that callback.
        sInited.set(true);
    }

    @Override
    public boolean isInitSuccess() {
        return sInited.get();
    }

    @Override
    public void updateDid() {
        // Only refreshes settings; the SdkConfig values copied during init stay unchanged.
        SettingsManager.getInstance().refresh();
    }
}
