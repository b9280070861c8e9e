/*
 * Request payload sent by SettingsRequest, serialized by Gson under one-letter keys: "a" to "g" at
 * the top level and "a" to "h" inside the nested device object. Both classes are filled only
 * through their builders, whose build methods copy each builder field into a new instance, so a
 * builder can be reused and changing it later does not touch built objects. Unset fields keep Java
 * defaults: null for objects and 0 for the timestamp and OS type.
 */
package com.bytedance.sdk.metaad.proguard.settings;

import com.google.gson.annotations.SerializedName;

/**
 * 请求body
 */
public class SettingsRequestBody {
    //平台
    @SerializedName("a")
    private String platform;
    //时间戳
    @SerializedName("b")
    private long timestamp;
    //包名
    @SerializedName("c")
    private String packageName;
    //app id
    @SerializedName("d")
    private String appId;
    //deviceId
    @SerializedName("e")
    private String deviceId;
    //sdk version
    @SerializedName("f")
    private String sdkVersion;
    //deviceInfo
    @SerializedName("g")
    private DeviceInfo deviceInfo;

    /**
     * Nested device description stored under key "g"; its keys reuse the top-level letters but are
     * scoped to this object.
     */
    public static class DeviceInfo {
        //设备型号
        @SerializedName("a")
        private String deviceModel;
        //系统type
        @SerializedName("b")
        private int osType;
        //系统版本
        @SerializedName("c")
        private String osVersion;
        //制造商
        @SerializedName("d")
        private String manufacturer;
        //品牌
        @SerializedName("e")
        private String brand;
        //分辨率
        @SerializedName("f")
        private String resolution;
        //语言
        @SerializedName("g")
        private String language;
        //网络类型
        @SerializedName("h")
        private String networkType;

        /**
         * No setter exists for manufacturer or resolution, so build copies null for them,
         * and Gson's default settings leave them out of the JSON.
         */
        public static class DeviceInfoBuilder {
            private String deviceModel;
            /**
             * Primitive int, so an unset OS type is sent as 0 instead of being omitted.
             */
            private int osType;
            private String osVersion;
            private String manufacturer;
            private String brand;
            private String resolution;
            private String language;
            private String networkType;

            public DeviceInfoBuilder withDeviceModel(String deviceModel) {
                this.deviceModel = deviceModel;
                return this;
            }

            /**
             * The Integer argument is unboxed, so passing null throws NullPointerException.
             */
            public DeviceInfoBuilder withOsType(Integer osType) {
                this.osType = osType;
                return this;
            }

            public DeviceInfoBuilder withOsVersion(String osVersion) {
                this.osVersion = osVersion;
                return this;
            }


            public DeviceInfoBuilder withBrand(String brand) {
                this.brand = brand;
                return this;
            }

            public DeviceInfoBuilder withLanguage(String language) {
                this.language = language;
                return this;
            }

            public DeviceInfoBuilder withNetworkType(String networkType) {
                this.networkType = networkType;
                return this;
            }

            /**
             * Returns a fresh object on each call, holding the builder's current values.
             */
            public DeviceInfo build() {
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.deviceModel = deviceModel;
                deviceInfo.osType = osType;
                deviceInfo.osVersion = osVersion;
                deviceInfo.manufacturer = manufacturer;
                deviceInfo.brand = brand;
                deviceInfo.resolution = resolution;
                deviceInfo.language = language;
                deviceInfo.networkType = networkType;
                return deviceInfo;
            }
        }
    }

    /**
     * Builder for the top-level body; a timestamp that is never set is sent as 0.
     */
    public static class SettingsRequestBodyBuilder {
        private String platform;
        private long timestamp;
        private String packageName;
        private String appId;
        private String deviceId;
        private String sdkVersion;
        private DeviceInfo deviceInfo;

        public SettingsRequestBodyBuilder withPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public SettingsRequestBodyBuilder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public SettingsRequestBodyBuilder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public SettingsRequestBodyBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public SettingsRequestBodyBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public SettingsRequestBodyBuilder withSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        /**
         * Keeps the reference, so the built body shares this DeviceInfo object.
         */
        public SettingsRequestBodyBuilder withDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        /**
         * Each call returns a new body holding the builder's current values.
         */
        public SettingsRequestBody build() {
            SettingsRequestBody settingsRequestBody = new SettingsRequestBody();
            settingsRequestBody.platform = platform;
            settingsRequestBody.timestamp = timestamp;
            settingsRequestBody.packageName = packageName;
            settingsRequestBody.appId = appId;
            settingsRequestBody.deviceId = deviceId;
            settingsRequestBody.sdkVersion = sdkVersion;
            settingsRequestBody.deviceInfo = deviceInfo;
            return settingsRequestBody;
        }
    }

}
