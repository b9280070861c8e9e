package com.bytedance.sdk.metaad.api;

import android.content.Context;

/**
 * One draw ad of a slot: it makes the views that show it and gives the bid token for its requests.
 */
public interface IMetaAd {
    IMetaAdView createAdView(Context context);

    String getToken();
}
