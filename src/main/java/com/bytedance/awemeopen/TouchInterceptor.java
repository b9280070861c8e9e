package com.bytedance.awemeopen;

import android.view.MotionEvent;
import android.view.View;

public interface TouchInterceptor {

    /**
     * Receives the first down event and the current down event alongside the event.
     */
    void onDispatchTouch(View view, MotionEvent event, MotionEvent firstDownEvent,
            MotionEvent currentDownEvent);

    void onTouch(View view, MotionEvent event);
}
