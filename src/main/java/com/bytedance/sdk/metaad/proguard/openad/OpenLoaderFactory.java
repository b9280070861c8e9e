/*
 * Provider that builds a new OpenAdLoader for each requested model.
 */
package com.bytedance.sdk.metaad.proguard.openad;

import com.bytedance.sdk.metaad.api.MetaAdModel;
import com.bytedance.sdk.metaad.proguard.loader.AdLoader;
import com.bytedance.sdk.metaad.proguard.loader.AdLoaderProvider;

/**
 * 穿山甲SDK加载实现工厂类
 */
public class OpenLoaderFactory implements AdLoaderProvider {
    @Override
    public AdLoader createLoader(MetaAdModel codeId) {
        return new OpenAdLoader(codeId);
    }
}
