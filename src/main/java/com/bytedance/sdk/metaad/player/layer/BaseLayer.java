package com.bytedance.sdk.metaad.player.layer;

import android.widget.RelativeLayout;

import com.bytedance.sdk.metaad.player.PlayerEventListener;

public abstract class BaseLayer extends RelativeLayout implements PlayerEventListener {

    /**
     * The RelativeLayout is built with a null Context, not one supplied by the caller.
     */
    protected BaseLayer() {
        super(null);
    }
}
