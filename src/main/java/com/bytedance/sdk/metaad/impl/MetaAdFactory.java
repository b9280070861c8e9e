/*
 * Builds an ad object for a numeric ad type from a caller-supplied model. It first stamps the
 * model with the code id that DrawConfig maps to that type, then picks the implementation.
 */
package com.bytedance.sdk.metaad.impl;

import com.bytedance.sdk.metaad.api.IMetaAd;
import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.proguard.manager.DrawConfig;
import com.bytedance.sdk.metaad.proguard.manager.MetaAdWrapper;
import com.bytedance.sdk.metaad.utils.Checks;

public class MetaAdFactory {

    public static IMetaAd createAd(int adType, MetaAdModel adModel) {
        Checks.checkNotNull(adModel, "adModel can not be null");
        // The code id is set before the type check, so an unsupported type still mutates the model
        // and then returns null.
        adModel.setCodeId(DrawConfig.getInstance().getValue(adType));
        switch (adType) {
            // Type 1 yields a MetaAdWrapper around the model; any other value, such as 2, yields
            // null.
            case 1:
                return new MetaAdWrapper(adModel);
            default:
                return null;
        }
    }
}
