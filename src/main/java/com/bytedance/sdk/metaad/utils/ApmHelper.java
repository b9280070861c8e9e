/*
 * Sets up the crash monitor on each call to init and keeps it in the public static monitor. The
 * config takes the app id and version from AppInfo, filters by the SDK's package keyword and reads
 * the device id from the app log; any throwable, including one from initSDK, is caught and logged
 * at debug level, so init never throws.
 */
package com.bytedance.sdk.metaad.utils;

import com.apm.insight.MonitorCrash;

public class ApmHelper {

    public static MonitorCrash monitor;

    private static final String[] keyWords = new String[]{"com.bytedance.sdk.metaad"};

    public static void init() {
        try {
            MonitorCrash.Config config = MonitorCrash.Config
                    .sdk(AppInfo.appId)
                    .keyWords(keyWords)
                    .token("YOUR_APM_TOKEN")
                    .versionName(AppInfo.versionName)
                    .versionCode(AppInfo.versionCode)
                    .dynamicParams(new MonitorCrash.Config.IDynamicParams() {
                        @Override
                        public String getDid() {
                            // With no app log set in SdkConfig this is the empty string.
                            return SdkConfig.getAppLogImpl().getAppLogDid();
                        }

                        @Override
                        public String getUserId() {
                            return null;
                        }
                    })
                    .build();
            monitor = MonitorCrash.initSDK(AppContext.getContext(),config);

            monitor.addTags("sdk_type", "pangrowth_ad");

            Logger.info("APMHelper", "init success");
        } catch (Throwable e) {
            Logger.debug("APMHelper", "apm init error, check ignore", e);
        }
    }
}
