// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// Makes the loader that answers ad requests for one screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The token a bid request for the slot carries: its placement and the time asked. */
    public String getBiddingToken(AdSlot slot) {
        return "standin-" + slot.getCodeId() + "-" + System.currentTimeMillis();
    }
}
