package com.bytedance.awemeopen;

import android.view.MotionEvent;
import android.view.View;

public interface TouchInterceptor {

    /**
     * Receives the first down event and the current down event alongside the event.
     */
    default void onDispatchTouch(View view, MotionEvent event, MotionEvent firstDownEvent,
            MotionEvent currentDownEvent) {
    }

    default void onTouch(View view, MotionEvent event) {
    }

    /**
     * A touch on a slides photo, passed on by the photo pager; true when it was taken.
     */
    default boolean onInterceptTouch(MotionEvent event) {
        return false;
    }
}
