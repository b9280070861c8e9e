package com.bytedance.awemeopen;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards each touch to the owner's current handler, looked up on every event. It reports the
 * touch as unhandled when no handler is set.
 */
public final class TouchListenerProxy implements View.OnTouchListener {

    public final SlidesPhotoViewHolder2 owner;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = false;
        TouchHandler listener = this.owner.touchHolder.listener;
        if (listener != null) {
            handled = listener.handleTouch(event);
        }

        return handled;
    }

    public TouchListenerProxy(SlidesPhotoViewHolder2 owner) {
        super();
        this.owner = owner;
    }
}
