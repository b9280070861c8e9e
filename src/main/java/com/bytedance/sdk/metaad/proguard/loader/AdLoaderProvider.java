package com.bytedance.sdk.metaad.proguard.loader;

import com.bytedance.sdk.metaad.api.MetaAdModel;

/**
 * Makes the loader of one ad network for a slot.
 */
public interface AdLoaderProvider {
    AdLoader createLoader(MetaAdModel codeId);
}
