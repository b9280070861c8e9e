package com.bytedance.sdk.metaad.api;

import com.bytedance.sdk.metaad.impl.MetaAdSdkImpl;

/**
 * The host's entry to the draw-ad SDK, over its one instance.
 */
public final class MetaAdSdk {
    private MetaAdSdk() {
    }

    /**
     * Null when the slot type yields no ad.
     */
    public static IMetaAd getDrawAd(MetaAdModel adModel) {
        return MetaAdSdkImpl.getInstance().createDrawAd(adModel);
    }

    public static boolean isInitSuccess() {
        return MetaAdSdkImpl.getInstance().isInitSuccess();
    }

    public static void updateDid() {
        MetaAdSdkImpl.getInstance().updateDid();
    }
}
