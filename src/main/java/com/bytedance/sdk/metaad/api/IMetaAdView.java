package com.bytedance.sdk.metaad.api;

import android.view.View;

/**
 * The view of a draw ad as the host's feed drives it: bound to the feed item's ad data, then
 * started, paused, resumed, stopped and destroyed as the item is selected and left.
 */
public interface IMetaAdView {
    void bindData(MetaAdViewModel adViewModel);

    void start();

    void stop();

    void pause();

    void resume();

    void destroy();

    View getView();
}
