// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A reward video ad, as far as the draw-ad SDK asks it: its extra info.
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public class TTRewardVideoAd {
    private final Map<String, Object> extraInfo = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() {
        return extraInfo;
    }
}
