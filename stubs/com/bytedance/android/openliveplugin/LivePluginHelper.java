// Stands in for the live plugin (com.bytedance.android.openliveplugin, not served). There is no
// live plugin in this build: init keeps the host's description, the app id and the PPE lane, and
// reports the initialization finished on the main thread.
package com.bytedance.android.openliveplugin;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

public final class LivePluginHelper {

    private static Application application;
    private static String appId;
    private static ILiveHostContextParam hostParam;
    private static String ppeValue;

    private LivePluginHelper() {
    }

    public static void init(Application app, String liveAppId, ILiveHostContextParam.Builder param,
                            ILiveInitCallback callback) {
        application = app;
        appId = liveAppId;
        hostParam = param.build();
        new Handler(Looper.getMainLooper()).post(callback::onLiveInitFinish);
    }

    public static void setPpeValue(String value) {
        ppeValue = value;
    }
}
