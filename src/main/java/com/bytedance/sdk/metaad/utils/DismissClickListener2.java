package com.bytedance.sdk.metaad.utils;

/**
 * Start checks against the host's content SDK.
 */
public final class DismissClickListener2 {
    private static final String LIVE_PLUGIN = "com.bytedance.android.openliveplugin.LivePluginHelper";

    private DismissClickListener2() {
    }

    /**
     * The content SDK with live needs the live plugin in the host: without it this returns the
     * reason, otherwise an empty string.
     */
    public static String checkAwemeLive(boolean awemeLive) {
        if (!awemeLive) {
            return "";
        }
        try {
            Class.forName(LIVE_PLUGIN);
            return "";
        } catch (ClassNotFoundException e) {
            return "内容sdk开启了直播，但宿主未接入直播插件";
        }
    }
}
