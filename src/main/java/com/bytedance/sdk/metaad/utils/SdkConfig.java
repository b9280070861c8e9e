/*
 * Process-wide settings held in public static fields: the debug switch that Logger reads, session
 * ids, the privacy controller and the host's app log implementation. getAppLogImpl returns the
 * host's implementation when one is set, otherwise a default that returns an empty device id and
 * drops events.
 */
package com.bytedance.sdk.metaad.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.metaad.api.IMetaAppLogImpl;
import com.bytedance.sdk.metaad.api.IMetaPrivacyController;

import org.json.JSONObject;

public final class SdkConfig {

    public static boolean debugEnabled = false;

    public static String sessionDid ="";
    public static String sessionOaid ="";


    public static IMetaPrivacyController privacyController;

    public static IMetaAppLogImpl appLogImpl;

    public static IMetaAppLogImpl getAppLogImpl() {
        return appLogImpl == null ? DefaultAppLog.getInstance() : appLogImpl;
    }

    public static class DefaultAppLog extends IMetaAppLogImpl {

        public static class InstanceHolder {
            /**
             * The holder class is initialized on first get, so the default instance is created
             * lazily and once, with thread safety coming from class loading.
             */
            private static final DefaultAppLog INSTANCE = new DefaultAppLog();

            public static DefaultAppLog get() {
                return INSTANCE;
            }
        }

        private DefaultAppLog() {
        }

        public static DefaultAppLog getInstance() {
            return DefaultAppLog.InstanceHolder.get();
        }

        @Override
        public String getAppLogDid() {
            return "";
        }

        @Override
        public void onEventV3(@NonNull String name, @Nullable JSONObject params) {

        }
    }
}
