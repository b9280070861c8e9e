// Stands in for the vendor ad SDK (com.bytedance.sdk.openadsdk, not served): no network, no real ads.
// A template-rendered ad, as far as the code asks it: its extra info.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTNativeExpressAd {
    Map<String, Object> getMediaExtraInfo();
}
