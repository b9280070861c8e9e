package com.bytedance.sdk.metaad.api;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The draw-ad SDK: started once with the host's config, then makes draw ads for slots.
 */
public interface IMetaAdSdk {
    void init(@NonNull Context context, @NonNull String appId, @NonNull MetaAdSdkInitConfig config);

    IMetaAd createDrawAd(MetaAdModel adModel);

    boolean isInitSuccess();

    void updateDid();
}
