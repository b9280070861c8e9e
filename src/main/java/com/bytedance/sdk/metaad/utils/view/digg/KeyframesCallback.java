package com.bytedance.sdk.metaad.utils.view.digg;

import androidx.annotation.Nullable;

import com.facebook.keyframes.model.KFImage;

/**
 * Receives a keyframes image loaded by {@link KeyframesCache}.
 */
public interface KeyframesCallback {
    /**
     * kfImage is never null from KeyframesCache, because null results skip this call.
     */
    void onKeyframesLoaded(@Nullable KFImage kfImage, String key);
}
