/*
 * Holds the settings the host passes when starting the SDK. They are set through the nested
 * Builder and read back through the getters. Any field left unset keeps its Java default: false
 * for the debug and live flags, and null for the event log, privacy settings, ids and callback.
 */
package com.bytedance.sdk.metaad.api;

/**
 * The host's settings for the SDK's start: debug logging, its event log and privacy settings, the
 * ids it reports under, whether the content SDK runs with live, and the callback told the outcome.
 */
public class MetaAdSdkInitConfig {
    private boolean debug;
    private IMetaAppLogImpl applogImpl;
    private IMetaPrivacyController privacyController;
    private String appId;
    /**
     * Stored exactly as given, with no format check, like appId.
     */
    private String awemeSdkVersion;
    private boolean awemeLive;
    private InitCallback initCallback;

    public boolean isDebug() {
        return debug;
    }

    public IMetaAppLogImpl getApplogImpl() {
        return applogImpl;
    }

    public IMetaPrivacyController getPrivacyController() {
        return privacyController;
    }

    public String getAppId() {
        return appId;
    }

    public String getAwemeSdkVersion() {
        return awemeSdkVersion;
    }

    public boolean isAwemeLive() {
        return awemeLive;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public static class Builder {
        /**
         * The Builder creates this one instance up front, and every build() returns it rather than
         * a copy. A setter called after build() therefore still changes every config already
         * handed out, and reusing a Builder for a second config alters the first.
         */
        private final MetaAdSdkInitConfig config = new MetaAdSdkInitConfig();

        public Builder applogImpl(IMetaAppLogImpl applogImpl) {
            config.applogImpl = applogImpl;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder awemeSdkVersion(String awemeSdkVersion) {
            config.awemeSdkVersion = awemeSdkVersion;
            return this;
        }

        public Builder awemeLive(boolean awemeLive) {
            config.awemeLive = awemeLive;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder privacyController(IMetaPrivacyController privacyController) {
            config.privacyController = privacyController;
            return this;
        }

        public Builder initCallback(InitCallback initCallback) {
            config.initCallback = initCallback;
            return this;
        }

        public MetaAdSdkInitConfig build() {
            return config;
        }
    }

    /**
     * success() takes no arguments, and fail() reports a numeric code with a message. Since the
     * Builder never fills this in by default, code that reads getInitCallback() may get null.
     */
    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }
}
