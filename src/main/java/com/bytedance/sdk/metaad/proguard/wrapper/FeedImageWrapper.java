/*
 * Exposes an SDK TTImage's URL as the token, falling back to BaseTokenProvider's own getToken when
 * no image was given.
 */
package com.bytedance.sdk.metaad.proguard.wrapper;

import com.bytedance.sdk.metaad.proguard.loader.BaseTokenProvider;
import com.bytedance.sdk.openadsdk.TTImage;

public class FeedImageWrapper extends BaseTokenProvider {

    private TTImage image;

    public FeedImageWrapper(TTImage image) {
        this.image = image;
    }

    @Override
    public String getToken() {
        if (image != null) {
            return image.getImageUrl();
        }
        return super.getToken();
    }

}
