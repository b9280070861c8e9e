/*
 * Adapter base for AdData2: every method it implements returns null, 0 or does nothing, so a
 * subclass overrides only what its ad type supports. getExtraInfo is left unimplemented, so each
 * concrete subclass must provide it.
 */
package com.bytedance.sdk.metaad.proguard.loader;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAd implements AdData2 {
    /**
     * Public field that no code in this class reads; getVideoDuration below does not return it.
     */
    public long duration;

    @Override
    public String getCodeId() {
        return null;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public View getAdView() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public String getImageUrl2() {
        return null;
    }

    /**
     * Returns 0 regardless of the duration field unless a subclass overrides it.
     */
    @Override
    public long getVideoDuration() {
        return 0;
    }

    /**
     * Null means no custom video controller, as AdData2 allows.
     */
    @Override
    public VideoController getVideoController() {
        return null;
    }

    @Override
    public void registerViews(ViewGroup container, List<View> clickables, List<View> creativeViews, AdInteractionCallback callback) {

    }

    @Override
    public void setVideoListener(AdVideoListener listener) {

    }

    @Override
    public void setAdConfig(AdConfig config) {

    }
}
