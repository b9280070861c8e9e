package com.bytedance.sdk.metaad.proguard.drawad;

import android.view.View;

import java.util.List;

/**
 * One part of the draw ad view: reset to its state after bind, released when the ad goes, and the
 * views it registers with the ad for clicks.
 */
public interface AdSectionView {
    void reset();

    void release();

    List<View> getHiddenViews();

    List<View> getClickViews();
}
