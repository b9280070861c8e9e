/*
 * Builds an immutable set of six independent permission flags: the Builder's booleans start false,
 * as Java fields do, each setter changes one and returns the Builder for chaining, and build()
 * copies them into final fields.
 */
package com.bytedance.android.douyin_sdk.privacy;

/**
 * Which device information the SDK may collect; nothing unless the host allows it.
 */
public final class PrivacyConfig {

    public final boolean isCanUseImei;
    public final boolean isCanUseMac;
    public final boolean isCanUseOaId;
    public final boolean isCanUseAndroidId;
    public final boolean isCanUseOperatorInfo;
    public final boolean isCanUseIccId;

    /**
     * Private, so instances come only from Builder.build().
     */
    private PrivacyConfig(Builder builder) {
        this.isCanUseImei = builder.imei;
        this.isCanUseMac = builder.mac;
        this.isCanUseOaId = builder.oaId;
        this.isCanUseAndroidId = builder.androidId;
        this.isCanUseOperatorInfo = builder.operatorInfo;
        this.isCanUseIccId = builder.iccId;
    }

    public static final class Builder {
        private boolean imei;
        private boolean mac;
        private boolean oaId;
        private boolean androidId;
        private boolean operatorInfo;
        private boolean iccId;

        /**
         * Calling a setter twice keeps the later value, and passing false withdraws an earlier
         * true.
         */
        public Builder isCanUseImei(boolean value) {
            imei = value;
            return this;
        }

        public Builder isCanUseMac(boolean value) {
            mac = value;
            return this;
        }

        public Builder isCanUseOaId(boolean value) {
            oaId = value;
            return this;
        }

        public Builder isCanUseAndroidId(boolean value) {
            androidId = value;
            return this;
        }

        public Builder isCanUseOperatorInfo(boolean value) {
            operatorInfo = value;
            return this;
        }

        public Builder isCanUseIccId(boolean value) {
            iccId = value;
            return this;
        }

        /**
         * Each call returns a new instance holding the flags as they are then, so one Builder can
         * produce several configs.
         */
        public PrivacyConfig build() {
            return new PrivacyConfig(this);
        }
    }
}
