// Stands in for the live SDK's (not served) ILiveHostContextParam: the host's description for the
// live plugin (app name, channel, partner, version, permissions and the sign-in it injects).
package com.bytedance.android.live.base.api;

import com.bytedance.android.livehostapi.platform.IHostTokenInjectionAuth;

public final class ILiveHostContextParam {

    public final String appName;
    public final String channel;
    public final String partner;
    public final String partnerSecret;
    public final String version;
    public final int versionCode;
    public final IHostPermission hostPermission;
    public final IHostTokenInjectionAuth injectionAuth;

    private ILiveHostContextParam(Builder b) {
        appName = b.appName;
        channel = b.channel;
        partner = b.partner;
        partnerSecret = b.partnerSecret;
        version = b.version;
        versionCode = b.versionCode;
        hostPermission = b.hostPermission;
        injectionAuth = b.injectionAuth;
    }

    public static final class Builder {
        private String appName;
        private String channel;
        private String partner;
        private String partnerSecret;
        private String version;
        private int versionCode;
        private IHostPermission hostPermission;
        private IHostTokenInjectionAuth injectionAuth;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setPartner(String partner) {
            this.partner = partner;
            return this;
        }

        public Builder setPartnerSecret(String partnerSecret) {
            this.partnerSecret = partnerSecret;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setHostPermission(IHostPermission hostPermission) {
            this.hostPermission = hostPermission;
            return this;
        }

        public Builder setInjectionAuth(IHostTokenInjectionAuth injectionAuth) {
            this.injectionAuth = injectionAuth;
            return this;
        }

        public ILiveHostContextParam build() {
            return new ILiveHostContextParam(this);
        }
    }
}
