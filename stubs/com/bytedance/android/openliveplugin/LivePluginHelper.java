// Stands in for the live plugin (com.bytedance.android.openliveplugin, not served). There is no
// live plugin in this build: init keeps the host's description, the app id and the PPE lane, and
// reports the initialization finished on the main thread; entering a room opens the stand-in room
// screen (LiveRoomActivity) for it, and a preview cover view plays a stream (LivePreviewCoverView).
package com.bytedance.android.openliveplugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

    public static void enterLiveRoom(Context context, long roomId, Bundle extras) {
        Intent intent = new Intent(context, LiveRoomActivity.class).putExtras(extras).putExtra("room_id", roomId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static LivePreviewCoverView makePreviewCoverView(Context context, Bundle params) {
        return new LivePreviewCoverView(context);
    }
}
