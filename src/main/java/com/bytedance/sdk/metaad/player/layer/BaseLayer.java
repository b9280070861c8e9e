/*
 * Abstract base for player overlay views: a RelativeLayout that also receives player events
 * through PlayerEventListener.
 */
package com.bytedance.sdk.metaad.player.layer;

import android.content.Context;
import android.widget.RelativeLayout;

import com.bytedance.sdk.metaad.player.PlayerEventListener;

public abstract class BaseLayer extends RelativeLayout implements PlayerEventListener {

    protected BaseLayer(Context context) {
        super(context);
    }
}
