/*
 * Process-wide entry point for getting a request token or loading ads for a MetaAdModel. Both
 * paths first validate the model's code id, then look up a loader in adLoaders and, if none is
 * found, ask AdLoaderFactory for a provider and build one for this call. Loading also checks the
 * callback and the adm string, and every failure reaches the caller as callback.onError with code
 * 0 or as a null token.
 */
package com.bytedance.sdk.metaad.proguard.manager;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.proguard.loader.AdLoader;
import com.bytedance.sdk.metaad.proguard.loader.AdLoaderFactory;
import com.bytedance.sdk.metaad.proguard.loader.AdLoaderProvider;
import com.bytedance.sdk.metaad.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdManager {
    /**
     * The holder class creates INSTANCE only when getInstance is first called, and class
     * initialization makes that creation happen once.
     */
    public static class AdManagerHolder {
        private static final AdManager INSTANCE = new AdManager();

        public static AdManager getInstance() {
            return INSTANCE;
        }
    }

    public static AdManager getInstance() {
        return AdManagerHolder.getInstance();
    }

    /**
     * Lookups rely on MetaAdModel's equals and hashCode; nothing in this class adds entries.
     */
    private final Map<MetaAdModel, AdLoader> adLoaders = new ConcurrentHashMap<>();

    /**
     * A null model or empty code id gives null without creating a loader; otherwise the token
     * comes from the found or newly built loader, or null when no provider is available.
     */
    public String getToken(MetaAdModel model) {
        if (model == null || TextUtils.isEmpty(model.getCodeId())) {
            Logger.debug("AdLog-AdManager", "get token ad codeId is empty");
            return null;
        }

        AdLoader loader = adLoaders.get(model);
        if (loader == null) {
            loader = createLoader(model);
        }
        if (loader != null) {
            return loader.getToken();
        }
        Log.d("AdManager", "loader is null");
        return null;
    }

    public void loadAd(MetaAdModel codeId, String adm, AdLoader.LoadCallback callback) {
        // Without a callback there is no way to report the outcome, so the request is dropped
        // after logging.
        if (callback == null) {
            Logger.debug("AdLog-AdManager", "callback = null");
            return;
        }
        if (codeId == null || TextUtils.isEmpty(codeId.getCodeId())) {
            Logger.debug("AdLog-AdManager", "get mix ad codeId is empty");
            callback.onError(0, "codeId = null");
            return;
        }
        if (TextUtils.isEmpty(adm)) {
            Logger.debug("AdLog-AdManager", "get mix ad adm is empty");
            callback.onError(0, "adm = null");
            return;
        }

        // Reached only after the code id and adm are both non-empty, so the loader always receives
        // validated input.
        AdLoader loader = adLoaders.get(codeId);
        if (loader == null) {
            loader = createLoader(codeId);
        }
        if (loader != null) {
            loader.load(codeId, adm, callback);
        } else {
            callback.onError(0, "loader is null");
        }
    }

    /**
     * Returns null when AdLoaderFactory has no provider, that is, when the SDK is neither ready
     * nor enabled.
     */
    private AdLoader createLoader(MetaAdModel codeId) {
        AdLoaderProvider provider = AdLoaderFactory.createTokenProvider();
        return provider != null ? provider.createLoader(codeId) : null;
    }
}
