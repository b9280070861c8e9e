// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Entry point: hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** The stand-in needs no start: it is ready once loaded. */
    public static boolean isSdkReady() {
        return true;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
