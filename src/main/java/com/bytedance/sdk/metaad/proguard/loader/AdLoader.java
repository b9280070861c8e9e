/*
 * Abstract base for an ad loader bound to one MetaAdModel, with a token getter that returns null
 * and a load method that does nothing unless a subclass overrides them.
 */
package com.bytedance.sdk.metaad.proguard.loader;

import com.bytedance.sdk.metaad.api.MetaAdModel;

import java.util.List;

/**
 * 广告加载的抽象基类
 */
public abstract class AdLoader {
    public MetaAdModel model;

    public AdLoader(MetaAdModel codeId) {
        model = codeId;
    }

    public String getToken() {
        return null;
    }

    /**
     * Results arrive only through callback, either as a list of ads or as an error code and
     * message.
     */
    public void load(MetaAdModel codeId, String adm, LoadCallback callback) {
    }

    public interface LoadCallback {
        void onAdLoaded(List<AdData2> ads);
        void onError(int code, String message);
    }
}
