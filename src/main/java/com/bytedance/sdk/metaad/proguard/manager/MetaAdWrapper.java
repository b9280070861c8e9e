/*
 * Public IMetaAd implementation for one model: view creation goes to DrawAdView and token requests
 * go to the shared AdManager.
 */
package com.bytedance.sdk.metaad.proguard.manager;

import android.content.Context;

import com.bytedance.sdk.metaad.api.IMetaAd;
import com.bytedance.sdk.metaad.api.IMetaAdView;
import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.draw.DrawAdView;

public class MetaAdWrapper implements IMetaAd {
    private final MetaAdModel model;

    public MetaAdWrapper(MetaAdModel model) {
        this.model = model;
    }

    @Override
    public IMetaAdView createAdView(Context context) {
        return DrawAdView.createView(context, model);
    }

    /**
     * Null when the code id is empty or no loader can be built.
     */
    @Override
    public String getToken() {
        return AdManager.getInstance().getToken(model);
    }
}
