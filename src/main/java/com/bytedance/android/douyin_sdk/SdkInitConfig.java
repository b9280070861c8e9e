/*
 * Builds an immutable init config: the five values every host must supply go through the Builder's
 * constructor, the optional ones through chained setters that return the Builder, and build()
 * copies the Builder's current values into the config's final fields.
 */
package com.bytedance.android.douyin_sdk;

import android.app.Application;

import com.bytedance.android.douyin_sdk.auth.IAuthInjection;
import com.bytedance.android.douyin_sdk.initialize.InitializeListener;
import com.bytedance.android.douyin_sdk.privacy.PrivacyConfig;

/**
 * What DouyinSdk.initialize needs from the host: the application, the host's app id, name and
 * version, its sub-channel, what device information may be used, who hears the result of the
 * initialization, and an optional auth injection (without one the SDK signs in by itself).
 */
public final class SdkInitConfig {

    public final Application application;
    public final String appId;
    public final String appName;
    public final String versionName;
    public final long versionCode;
    public final String channel;
    public final PrivacyConfig privacyConfig;
    public final InitializeListener initializeListener;
    public final IAuthInjection authInjection;

    /**
     * Private, so build() is the only way to get an instance.
     */
    private SdkInitConfig(Builder builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.versionName = builder.versionName;
        this.versionCode = builder.versionCode;
        this.channel = builder.channel;
        this.privacyConfig = builder.privacyConfig;
        this.initializeListener = builder.initializeListener;
        this.authInjection = builder.authInjection;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private final String appName;
        private final String versionName;
        private final long versionCode;
        private String channel = "";
        /**
         * Without a privacyConfig call the config carries a PrivacyConfig built from a fresh
         * Builder with no setter called, so all six isCanUse flags are false.
         */
        private PrivacyConfig privacyConfig = new PrivacyConfig.Builder().build();
        /**
         * initializeListener and authInjection stay null unless set; AwemeOpenSdkWrapper then
         * skips reporting the init result and signs users in through its own OwnAuth.
         */
        private InitializeListener initializeListener;
        private IAuthInjection authInjection;

        public Builder(Application application, String appId, String appName, String versionName, long versionCode) {
            this.application = application;
            this.appId = appId;
            this.appName = appName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        /**
         * Each setter overwrites the earlier value, so the last call wins.
         */
        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder privacyConfig(PrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public Builder initializeListener(InitializeListener initializeListener) {
            this.initializeListener = initializeListener;
            return this;
        }

        public Builder authInjection(IAuthInjection authInjection) {
            this.authInjection = authInjection;
            return this;
        }

        /**
         * Each call makes a new config from the Builder's fields at that moment; later setter
         * calls on the same Builder do not change a config already built.
         */
        public SdkInitConfig build() {
            return new SdkInitConfig(this);
        }
    }
}
