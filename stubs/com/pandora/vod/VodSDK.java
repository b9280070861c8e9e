// Stands in for the video SDK's on-demand module (com.pandora, not served): init keeps the config;
// playback is the video engine stand-in's.
package com.pandora.vod;

import sdkconfig.SdkConfig;

public class VodSDK {
    private static SdkConfig config;

    public static void init(SdkConfig sdkConfig) {
        config = sdkConfig;
    }
}
