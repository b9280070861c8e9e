// Stands in for the GDT ad SDK (com.qq.e, not served): no network, no real ads; only the members the code calls.
// The SDK's start: initWithoutStart keeps the app id, start answers the listener on the main
// thread (failure without an app id); the manager shows the "open or install app" dialog, which
// the stand-in has no apps for (0 shown).
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    private static String appId;
    private static final GDTAdManager MANAGER = new GDTAdManager();

    private GDTAdSdk() {
    }

    public static void initWithoutStart(Context context, String id) {
        appId = id;
    }

    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty()) {
                listener.onStartFailed(new IllegalStateException("app id is empty"));
            } else {
                listener.onStartSuccess();
            }
        });
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static class GDTAdManager {
        /** The number of dialogs shown: the stand-in keeps no downloaded apps to offer. */
        public int showOpenOrInstallAppDialog(DownloadConfirmListener listener) {
            return 0;
        }
    }

    public interface DownloadConfirmListener {
    }
}
