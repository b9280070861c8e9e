package com.bytedance.awemeopen;

import android.view.View;

import com.bytedance.awemeopen.bizmodels.feed.Aweme;

/**
 * The view of an ad item in the feed, driven by the item's presenter as it is bound, selected and
 * as the page's lifecycle runs.
 */
public interface AdView {
    View getView();

    void bind(View itemView, Aweme aweme, int bottomMargin);

    void prepare();

    void reset();

    void start();

    void stop();

    void pause();

    void resume();

    void mute();

    void release();

    void onDestroy();

    void addEventListener(AdEventListener adEventListener);

    void removeEventListener(AdEventListener adEventListener);

    /** The user tapped the ad's page. */
    void onPageShow();

    /** The ad's page leaves the feed ("not interested"). */
    void onPageChange();

    /** The user left the ad's page for its report screen. */
    void onPageReset();
}
