/*
 * Base for loaders backed by TTAdSdk: each instance creates its own TTAdNative from the
 * application context when constructed, and load reports an error to the callback when that object
 * is null.
 */
package com.bytedance.sdk.metaad.proguard.openad;

import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.proguard.loader.AdLoader;
import com.bytedance.sdk.metaad.utils.AppContext;
import com.bytedance.sdk.metaad.utils.Logger;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲广告加载abs
 */
public abstract class BaseOpenLoader extends AdLoader {
    public TTAdNative ttAdNative;
    public BaseOpenLoader(MetaAdModel codeId) {
        super(codeId);
        // Built eagerly, so constructing a loader needs TTAdSdk to be usable.
        ttAdNative = TTAdSdk.getAdManager().createAdNative(AppContext.getContext());
    }

    @Override
    public void load(MetaAdModel codeId, String adm, LoadCallback callback) {
        super.load(codeId, adm, callback);
        // AdLoader.load does nothing, so this null check is the only work done here before a
        // subclass continues.
        if (ttAdNative == null) {
            Logger.debug("AdLog-OpenLoaderAbs", "open ad load error: ttAdNative = null");
            callback.onError(0, "ttAdNative = null");
            return;
        }
    }
}
